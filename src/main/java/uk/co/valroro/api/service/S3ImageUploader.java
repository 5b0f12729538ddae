/*
 * Uploads one Bitmap to S3 as a JPEG and afterwards reports where it went. upload compresses the
 * bitmap in memory and builds session credentials that read from the given S3UploadParameters. It
 * then starts a TransferManager upload into the policy's bucket under a randomly named key, and
 * progress goes to the caller's listener. The bucket, key and length that upload stores are what
 * getContentLength, getName, addMediaTo and modify read later, so those only give meaningful
 * values after upload has run.
 */
package uk.co.valroro.api.service;

import android.graphics.Bitmap;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import uk.co.valroro.api.request.HasMedia;
import uk.co.valroro.application.analytics.PostTracker;
import uk.co.valroro.model.s3.S3UploadParameters;
import uk.co.valroro.logging.Logger2;

public class S3ImageUploader implements S3Uploader {

    private final Bitmap bitmap;
    /**
     * The caller's file name; it only forms the last part of the object key.
     */
    private String fileName;
    private String bucketName;
    private String key;
    private String name;
    /**
     * Byte size of the compressed JPEG; stays zero until upload has run.
     */
    private long contentLength;

    public S3ImageUploader(Bitmap bitmap, String fileName) {
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public void upload(ProgressListener progressListener, final S3UploadParameters s3UploadParameters) {
        Logger2.logPair(bitmap, fileName);
        Logger.getLogger("com.amazonaws.request").setLevel(Level.FINEST);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 85 on a 0 to 100 scale, and the whole encoded image is held in this
        // in-memory buffer, whose size becomes contentLength below.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);

        Logger2.logInfo(bitmap.getWidth() + "x" + bitmap.getHeight() + " Compressed at 85 --> " + byteArrayOutputStream.size());

        // Each getter reads s3UploadParameters when it is called, so the credentials hold whatever
        // the parameters contain at the moment the SDK asks.
        AWSSessionCredentials credentials = new AWSSessionCredentials() {
            @Override
            public String getSessionToken() {
                return s3UploadParameters.getCredentials().getSessionToken();
            }

            @Override
            public String getAWSAccessKeyId() {
                return s3UploadParameters.getCredentials().getAccessKeyId();
            }

            @Override
            public String getAWSSecretKey() {
                return s3UploadParameters.getCredentials().getSecretAccessKey();
            }
        };
        final TransferManager transferManager = new TransferManager(credentials);
        // Without an endpoint in the policy, the client keeps its default endpoint.
        if (s3UploadParameters.getPolicy().getEndpoint() != null) {
            transferManager.getAmazonS3Client().setEndpoint(s3UploadParameters.getPolicy().getEndpoint());
        }

        bucketName = s3UploadParameters.getPolicy().getBucket();
        name = UUID.randomUUID().toString();
        // Example: prefix "photos", random name "abc" and fileName "pic.jpg" give the key
        // "photos/abc_pic.jpg". The UUID keeps two uploads with the same file name from sharing a
        // key.
        key = s3UploadParameters.getPolicy().getKeyPrefix() + "/" + name + "_" + fileName;

        ObjectMetadata objectMetadata = new ObjectMetadata();
        contentLength = byteArrayOutputStream.size();
        objectMetadata.setContentType("image/jpeg");
        // The length comes from the buffer, so the metadata matches the bytes the input stream
        // below will supply.
        objectMetadata.setContentLength(contentLength);

        Upload upload = transferManager.upload(bucketName, key, new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), objectMetadata);
        upload.addProgressListener(progressListener);
        // This second listener shuts the TransferManager down once the transfer completes, fails
        // or is cancelled, so the manager ends with the transfer.
        upload.addProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(ProgressEvent progressEvent) {
                int code = progressEvent.getEventCode();
                if (code == ProgressEvent.COMPLETED_EVENT_CODE || code == ProgressEvent.FAILED_EVENT_CODE
                        || code == ProgressEvent.CANCELED_EVENT_CODE) {
                    transferManager.shutdownNow();
                }
            }
        });
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    public String getName() {
        // Joins the bucket name and key into an https address on the S3 host; if upload has not
        // run, both parts appear as the text null.
        return "https://" + bucketName + ".s3.amazonaws.com/" + key;
    }

    @Override
    public void addMediaTo(HasMedia hasMedia) {
        hasMedia.addImage(getName());
    }

    @Override
    public void modify(HasMedia hasMedia) {
        // Does the same as addMediaTo: one image is added, nothing else.
        addMediaTo(hasMedia);
    }

    @Override
    public PostTracker.MediaKind getMediaType() {
        return PostTracker.MediaKind.Photo;
    }
}
