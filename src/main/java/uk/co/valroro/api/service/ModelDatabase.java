/*
 * Caches up to 200 models by id in an LruCache, evicting the least recently used. Null models are
 * skipped, and a model whose id is already present replaces the earlier entry.
 */
package uk.co.valroro.api.service;

import android.support.v4.util.LruCache;

import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ModelList;
import uk.co.valroro.model.WithId;

public class ModelDatabase<T extends WithId, C extends ModelList<T>> {
  private final LruCache<Long, T> posts = new LruCache<>(200);

  public void put(T post) {
    if (post != null) {
      posts.put(post.getId(), post);
    }
  }

  public void putAll(C postList) {
    for (T post : postList) {
      if (post != null) {
        put(post);
      }
    }
  }

  public T get(Long postId) {
    T post = posts.get(postId);
    Logger2.logWarning(post);

    return post;
  }
}
