/*
 * Loads archive folder listings from one of three sources: a specific folder by id, the contents
 * of a tagged root folder, or the default folder list. The folders are copied into a fresh
 * ArchiveItems, and their meta goes to setMetaPagination. Any path that yields no folders returns
 * null. The root tag is read from a string resource through the application instance.
 */
package uk.co.valroro.api.service;

import android.content.Context;
import android.text.TextUtils;

import retrofit.RetrofitError;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.api.request.ArchiveRequest;
import uk.co.valroro.api.response.TaggedFolderResponse;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.logging.Logger2;
import uk.co.valroro.model.ArchiveFolders;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.model.ArchiveItems;

public class ArchiveFolderService extends BaseService<ArchiveItems,ArchiveRequest> {

    protected DiscipleApi discipleApi;

    protected ArchiveFolderService() {}

    @Override
    protected ArchiveItems doWork(ArchiveRequest expectedParameters) {
        ArchiveItems result = new ArchiveItems();

        // A folder id is used only when the request also asks for folders; otherwise the root is
        // listed.
        boolean isFolder = expectedParameters.isFolders() && expectedParameters.getFolderId() != null;
        ArchiveFolders folders = getArchiveFolders( expectedParameters, isFolder );
        if( folders != null ) {
            result.addAll( folders.getList() );
            setMetaPagination( folders.getMeta() );
            Logger2.logWarning( result );
            return result;
        }

        return null;
    }

    private ArchiveFolders getArchiveFolders( ArchiveRequest expectedParameters, boolean isFolder ) {
        ArchiveFolders folders;

        if( isFolder ) {
            folders = discipleApi.getArchiveFolders( String.valueOf(expectedParameters.getFolderId()) );
        }
        else {
            // A non-empty root tag resource switches root listing to the contents of the tagged
            // folder.
            if ( hasArchiveRootTag() ) {
                // The request's tag is passed on, and getTaggedRoot replaces a null tag with the
                // resource tag.
                folders = getTaggedFolderContents( expectedParameters.getTag() );
            } else {
                folders = discipleApi.getArchiveFolders();
            }
        }

        return folders;
    }

    public static boolean hasArchiveRootTag() {
        return !TextUtils.isEmpty( getArchiveRootTag() );
    }

    private ArchiveFolders getTaggedFolderContents(String tag) {
        ArchiveFolders result = null;

        // A failed or empty tag lookup leaves the result null here, which makes doWork return null
        // too.
        ArchiveItem archiveItem = getTaggedRoot(tag);
        if( archiveItem != null ) {
            ArchiveFolders responseFolders = discipleApi.getArchiveFolders( String.valueOf(archiveItem.getId()) );
            // The tagged folder and its listed children are combined into one ArchiveFolders.
            result = new ArchiveFolders( archiveItem, responseFolders.getList() );
        }

        return result;
    }

    public ArchiveItem getTaggedRoot( String tag ) {
        ArchiveItem result = null;
        try {
            // A null tag falls back to the configured root tag.
            TaggedFolderResponse response = discipleApi.getTaggedArchiveFolder( tag != null? tag : getArchiveRootTag() );
            if( response != null ) {
                result = response.getFolder();
            }
        }
        catch (RetrofitError e) {
            Logger2.logCallerObject( e );
        }

        return result;
    }

    public static String getArchiveRootTag() {
        Context context = DiscipleApplication.getInstance();
        return context.getString( R.string.archive_root_tag );
    }


}
