/*
 * Inflates a left or right magazine item layout into the given parent and binds it to the first
 * post of a Posts list. It shows the author name and a content line, and shows the avatar only
 * when one is available. An empty list hides the whole parent, and a later bind with posts shows
 * it again.
 */
package uk.co.valroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.Post;
import uk.co.valroro.model.Posts;
import uk.co.valroro.model.UserContent;

public class MagazineViewHolder {
    private View itemView;
    private ViewGroup parentView;
    ImageView imageView;
    TextView titleView;
    TextView subtitleView;

    public MagazineViewHolder(Context context, ViewGroup parent, boolean left) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (left) {
            // Because parent is passed as root with no attachToRoot argument, the layout is added
            // to parent and inflate returns parent itself, so the lookups below search the parent.
            itemView = inflater.inflate(R.layout.item_magazine_left, parent);
        } else {
            itemView = inflater.inflate(R.layout.item_magazine_right, parent);
        }
        parentView = parent;

        imageView = (ImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
    }

    public void bind(Posts posts) {
        Post post = null;
        // Only the first post is used; the rest of the list is ignored.
        if (!posts.isEmpty()) {
            post = posts.get(0);
        }
        if (post != null) {
            parentView.setVisibility(View.VISIBLE);
            UserContent.Type type = post.getType();
            String content = post.getContent();
            // A null, empty or "[]" content gets a label for IMAGE, VIDEO or AUDIO posts; any
            // other type keeps the original value.
            if (content == null || content.length() == 0 || content.equals("[]")) {
                switch (type) {
                case IMAGE:
                    content = "Posted an Image";
                    break;
                case VIDEO:
                    content = "Posted a Video";
                    break;
                case AUDIO:
                    content = "Posted Audio";
                    break;
                default:
                    // do nothing, i.e. content = post.getContent()
                }
            }
            titleView.setText(post.getAuthorName());
            subtitleView.setText(content);
            // The avatar is shown only when the post has a preferred avatar URL; otherwise the
            // image view is removed from layout.
            if (post.getPreferredAvatarUrl() != null) {
                imageView.setVisibility(View.VISIBLE);
                post.displayAvatar(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            // Hides the whole parent, including any other children it holds.
            parentView.setVisibility(View.GONE);
        }
    }
}
