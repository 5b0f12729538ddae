/*
 * Takes no input, since the Void argument is ignored. It returns the S3UploadParameters from the
 * API call unchanged; S3ImageUploader.upload consumes that type.
 */
package uk.co.valroro.api.service;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.model.s3.S3UploadParameters;
import uk.co.valroro.logging.Logger2;

public class RetrieveUploadParametersService extends UncachedService<S3UploadParameters, Void> {

    protected DiscipleApi discipleApi;

    protected RetrieveUploadParametersService() {
    }

    @Override
    protected S3UploadParameters doWork(Void ignore) {
        Logger2.logEmpty();
        return discipleApi.retrieveUploadParameters("");
    }
}
