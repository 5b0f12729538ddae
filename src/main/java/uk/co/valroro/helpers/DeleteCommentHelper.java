package uk.co.valroro.helpers;

import uk.co.valroro.api.service.BaseService;
import uk.co.valroro.params.DeletePostParams;

/**
 * The delete action of a post or comment menu: asks the given delete service (DeletePostService
 * or DeleteCommentService) to delete the item with this id. The screen showing the item listens to
 * the service for the result.
 */
public class DeleteCommentHelper {

    private final BaseService<?, DeletePostParams> deleteService;
    private final long id;

    public DeleteCommentHelper(BaseService<?, DeletePostParams> deleteService, long id) {
        this.deleteService = deleteService;
        this.id = id;
    }

    public void delete() {
        deleteService.update(new DeletePostParams(id));
    }
}
