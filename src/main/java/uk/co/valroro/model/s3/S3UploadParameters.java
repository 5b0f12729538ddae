package uk.co.valroro.model.s3;

/**
 * Short-lived AWS credentials and the bucket policy for uploading media straight to S3, from
 * /api/v1/federated_credentials.
 */
public class S3UploadParameters {

    private Credentials credentials;
    private Policy policy;

    public Credentials getCredentials() {
        return credentials;
    }

    public Policy getPolicy() {
        return policy;
    }

    @Override
    public String toString() {
        // The secrets stay out of logs.
        return "S3UploadParameters{policy=" + policy + '}';
    }

    public static class Credentials {
        private String accessKeyId;
        private String secretAccessKey;
        private String sessionToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSecretAccessKey() {
            return secretAccessKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }

    public static class Policy {
        private String bucket;
        private String keyPrefix;
        private String endpoint;

        public String getBucket() {
            return bucket;
        }

        /**
         * The folder uploads must go to, without a trailing "/".
         */
        public String getKeyPrefix() {
            return keyPrefix;
        }

        /**
         * The S3 endpoint to upload to, when the server names one; else the SDK's default.
         */
        public String getEndpoint() {
            return endpoint;
        }

        @Override
        public String toString() {
            return "Policy{bucket='" + bucket + "', keyPrefix='" + keyPrefix + "'}";
        }
    }
}
