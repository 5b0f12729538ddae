package uk.co.valroro.api.request;

/**
 * Sets the account's avatar to an image already uploaded to S3; sent as {"image": name}.
 */
public class CreateAvatarRequest {

    private final String image;

    public CreateAvatarRequest(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "CreateAvatarRequest{image='" + image + "'}";
    }
}
