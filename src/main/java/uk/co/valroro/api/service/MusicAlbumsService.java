package uk.co.valroro.api.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import uk.co.valroro.api.DiscipleApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.AlbumType;
import uk.co.valroro.model.ArchiveItems;

/**
 * Lists the music albums of one album type, one page at a time. The type is fixed per instance;
 * isolate hands out one instance per type.
 */
public class MusicAlbumsService extends BaseService<ArchiveItems, Void> {
    protected DiscipleApi discipleApi;

    private AlbumType albumType;
    private static final Map<AlbumType, MusicAlbumsService> isolatedServices = new HashMap<>();

    public MusicAlbumsService() {
        this(null);
    }

    public MusicAlbumsService(AlbumType albumType) {
        this.albumType = albumType;
    }

    @Override
    protected ArchiveItems doWork(Void ignore) {
        ArchiveItems albums = discipleApi.getMusicAlbums(albumType.name().toLowerCase(Locale.US));
        setMetaPagination(albums.getMeta());
        return albums;
    }

    /**
     * Keeps one injected instance per album type for the whole process, so each type keeps its
     * own pages and cache.
     */
    public MusicAlbumsService isolate(Context context, AlbumType albumType) {
        synchronized (isolatedServices) {
            MusicAlbumsService service = isolatedServices.get(albumType);

            if (service == null) {
                service = new MusicAlbumsService(albumType);
                // Injected before it is stored, so no caller gets an instance without discipleApi.
                DiscipleApplication.from(context).getComponent().inject(service);
                isolatedServices.put(albumType, service);
            }

            return service;
        }
    }
}
