package uk.co.valroro.api.service;

import uk.co.valroro.api.StickersApi;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.model.StickerPackList;

/**
 * Loads the sticker packs.
 */
public class StickersService extends BaseService<StickerPackList, Void> {
    protected StickersApi stickersApi;

    /**
     * Built with new by ApiModule, so it fills its own fields from the application component.
     */
    public StickersService() {
        DiscipleApplication.getComponent().inject(this);
    }

    @Override
    protected StickerPackList doWork(Void ignore) {
        return stickersApi.getStickerPacks();
    }
}
