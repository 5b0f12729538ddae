package uk.co.valroro.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a new comment: its text, the ids of mentioned users, and any attached media or sticker.
 * Empty text is sent as null, and the media lists stay null (left out of the JSON) until the first
 * item is added, as in CreatePostRequest.
 */
public class CreateCommentRequest implements HasMedia {

    private final String content;
    private List<Long> mentions;
    private List<String> images;
    private List<String> videos;
    private List<String> gifIds;
    private String gifProvider;
    private Long stickerId;

    public CreateCommentRequest(String content) {
        this.content = TextUtils.isEmpty(content) ? null : content;
    }

    public CreateCommentRequest(String content, List<Long> mentions) {
        this(content);
        this.mentions = mentions;
    }

    public String getContent() {
        return content;
    }

    public List<Long> getMentions() {
        return mentions;
    }

    public Long getStickerId() {
        return stickerId;
    }

    public void setStickerId(Long stickerId) {
        this.stickerId = stickerId;
    }

    @Override
    public boolean addImage(String imageUrl) {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images.add(imageUrl);
    }

    @Override
    public boolean addVideo(String videoUrl) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        return videos.add(videoUrl);
    }

    @Override
    public boolean addGiphyGif(String id) {
        gifProvider = "giphy";
        if (gifIds == null) {
            gifIds = new ArrayList<>();
        }
        return gifIds.add(id);
    }

    @Override
    public String toString() {
        return "CreateCommentRequest{" +
                "content='" + content + '\'' +
                ", mentions=" + mentions +
                ", images=" + images +
                ", videos=" + videos +
                ", gifIds=" + gifIds +
                ", stickerId=" + stickerId +
                '}';
    }
}
