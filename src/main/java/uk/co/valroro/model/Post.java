/*
 * Feed post model that adds likes, comments, shares, polls, links, reposts and action buttons to
 * the shared user-content fields. Counters are kept in plain fields, and each change is also
 * pushed into a matching Property whose observable the UI can subscribe to. Content shown can be
 * cut down by a word limiter, and identity for equals and hashCode rests on id alone.
 */
package uk.co.valroro.model;

import android.content.Context;
import android.text.TextUtils;

import org.joda.time.DateTime;

import uk.co.valroro.helpers.TimestampFormatter;
import uk.co.valroro.spans.PostWordLimiter;
import uk.co.valroro.spans.WordLimiter;

public class Post extends UserContent implements SubscriberOnly, WithId {

    /**
     * Transient properties mirror the like, comment and share fields; they are updated whenever
     * those counters change.
     */
    private final transient Property<Boolean> likedProperty = new Property<>();
    private final transient Property<Integer> likesCountProperty = new Property<>();
    private final transient Property<Integer> commentsCountProperty = new Property<>();
    private final transient Property<Integer> sharesCountProperty = new Property<>();
    public Poll poll;
    protected boolean subscriberOnly;
    protected Link links;
    protected Post repostedFrom;
    protected boolean liked;
    protected int commentsCount;
    protected int likesCount;
    protected String publicUrl;
    private String timeAgo;
    private boolean exclusive;
    private int shareLinksCount;
    private WordLimiter wordLimiter;
    private PostWordLimiter postWordLimiter;
    private ActionButton actionButton;
    private boolean sponsored;
    protected String wall;
    protected Post highlightedComment;

    public boolean isLiked() {
        return liked;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void sharePost() {
        shareLinksCount++;
        sharesCountProperty.onNext(shareLinksCount);
    }

    /**
     * Updates the field before pushing it, so a subscriber sees the same count the getter returns.
     */
    public void addLike() {
        liked = true;
        likesCount++;
        likedProperty.onNext(true);
        likesCountProperty.onNext(likesCount);
    }

    public void removeLike() {
        liked = false;
        likesCount--;
        likedProperty.onNext(false);
        likesCountProperty.onNext(likesCount);
    }

    public rx.Observable<Boolean> getLikedProperty() {
        // Pushes the current value before handing out the observable, so the property reflects the
        // field at the moment of the call.
        likedProperty.onNext(liked);
        return likedProperty.asObservable();
    }

    public rx.Observable<Integer> getLikesCountProperty() {
        likesCountProperty.onNext(likesCount);
        return likesCountProperty.asObservable();
    }

    public rx.Observable<Integer> getSharesCountProperty() {
        sharesCountProperty.onNext(shareLinksCount);
        return sharesCountProperty.asObservable();
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public boolean hasComments() {
        return commentsCount != 0;
    }

    public rx.Observable<Integer> getCommentsCountProperty() {
        commentsCountProperty.onNext(commentsCount);
        return commentsCountProperty.asObservable();
    }

    public void addComment(Comment comment) {
        commentsCount++;
        commentsCountProperty.onNext(commentsCount);
    }

    public CharSequence getTimeAgo(Context context) {
        // Formatted once and cached, so the text keeps the age computed on the first call.
        if (timeAgo == null) {
            timeAgo = TimestampFormatter.formatTimeAgo(context, getPublishedAt());
        }
        return timeAgo;
    }

    public Poll getPoll() {
        return poll;
    }

    public boolean hasPoll() {
        return this.poll != null;
    }

    public void setWordLimiter(WordLimiter wordLimiter) {
        // A new PostWordLimiter is built only when a different limiter instance is passed; setting
        // the same one keeps the existing wrapper.
        if (wordLimiter != this.wordLimiter) {
            postWordLimiter = new PostWordLimiter(wordLimiter, this);
        }
        this.wordLimiter = wordLimiter;
    }

    public CharSequence getWordLimitedContent() {
        // Without a limiter the full content is returned.
        return postWordLimiter == null ? content :
                postWordLimiter.getLimited();
    }

    @Override
    public DateTime getPublishedAt() {
        return publishedAt;
    }

    public CharSequence getAuthorName() {
        return author == null ? "<no author>" : author.getDisplayName();
    }

    public boolean isExclusive() {
        return exclusive;
    }

    @Override
    public boolean isSubscriberOnly() {
        return subscriberOnly;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    /**
     * Subscriber only content cannot be shared
     * exclusive content cannot be shared
     * posts with polls cannot be shared
     * posts without publicUrl cannot be shared
     *
     * @return true - if the post can be shared
     */
    public boolean isShareable() {
        return !isExclusive() && !isSubscriberOnly() && !hasPoll() && !TextUtils.isEmpty(getPublicUrl());
    }

    public String getWallType() {
        return wall;
    }

    public Post getHighlightedComment() {
        return highlightedComment;
    }

    @Override
    public String toString() {
        return "Post{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", publishedAt=" + publishedAt +
                ", images=" + images +
                ", videos=" + videos +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Post)) return false;

        Post post = (Post) o;

        // Two posts are equal when their ids match, whatever their other fields hold.
        return id == post.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves.
        return (int) (id ^ (id >>> 32));
    }


    public boolean hasLinkWithUrl() {
        return this.links != null && this.links.getUrl() != null && !this.links.getUrl().isEmpty();
    }

    public String getLinkUrl() {
        if (this.links != null) {
            return this.links.getUrl();
        } else {
            return null;
        }
    }

    public boolean getLinkIsShareable() {
        if (this.links != null) {
            return this.links.isShareable();
        } else {
            return false;
        }
    }

    /**
     * The link URL sits inside a nested image object; each getter returns null or false when that
     * object is absent.
     */
    public class Link {

        protected ImageLink image;

        public String getUrl() {
            if (this.image != null) {
                return this.image.getUrl();
            } else {
                return null;
            }
        }

        public boolean isShareable() {
            if (this.image != null) {
                return this.image.isShareable();
            } else {
                return false;
            }
        }

        public class ImageLink {
            protected boolean shareable;
            protected String url;

            public boolean isShareable() {
                return this.shareable;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    public String getPreferredAvatarUrl() {
        if(getAuthor() != null && getAuthor().getImage() != null) {
            // Passes 100 as the container height when picking the author's image variant.
            return getAuthor().getImage().getPreferredVersionUrl(100);
        }
        else return null;
    }

    public boolean hasRepost() {
        return repostedFrom != null;
    }

    public Post getRepostedFrom() {
        return repostedFrom;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getShareLinksCount() {
        return shareLinksCount;
    }

    public com.google.firebase.appindexing.Indexable getIndexable(String apiUrl) {
        // Builds the document URL from the API base and the id, e.g. id 42 gives a URL ending in
        // /posts/42; the name is the wall value with the id appended.
        String postUrl = apiUrl + "/posts/" + this.id;
        return com.google.firebase.appindexing.builders.Indexables.noteDigitalDocumentBuilder()
                .setName(this.wall + this.id)
                .setUrl(postUrl)
                .setText(this.content)
                .build();
    }

    public boolean hasActionButton() {
        // An action button counts only when it has a URL.
        return actionButton != null && actionButton.getUrl() != null;
    }

    public ActionButton getActionButton() {
        return actionButton;
    }
}
