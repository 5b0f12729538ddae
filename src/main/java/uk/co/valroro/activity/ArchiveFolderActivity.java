/*
 * Opens one archive view on its own screen by putting the archive view, folder, section and
 * toolbar flag into an intent under the archive fragment's argument keys. onCreate then hands
 * those extras unchanged to a new ArchiveContentFragment in the container and turns the toolbar
 * on.
 */
package uk.co.valroro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import uk.co.valroro.fragment.ArchiveContentFragment;
import uk.co.valroro.fragment.BaseArchiveItemsFragment;
import uk.co.valroro.helpers.navmenu.UiSectionArchive;
import uk.co.valroro.horseriders.R;
import uk.co.valroro.model.ArchiveItem;
import uk.co.valroro.ui.common.ToolbarSettings;

/**
 * Shows one archive view (all items or a single folder) on a screen of its own. The intent extras
 * become the archive fragment's arguments.
 */
public class ArchiveFolderActivity extends DiscipleBaseActivity {

    /**
     * The folder and section are stored as extras, so both travel as parcelled or serialised
     * copies, not as the caller's objects.
     */
    public static Intent createIntent(Context context, int archiveView, ArchiveItem folder,
                                      UiSectionArchive archiveSection, boolean showActionBar) {
        Intent intent = new Intent(context, ArchiveFolderActivity.class);
        intent.putExtra(BaseArchiveItemsFragment.argArchiveView, archiveView);
        intent.putExtra(BaseArchiveItemsFragment.argArchiveFolder, folder);
        intent.putExtra(BaseArchiveItemsFragment.argArchiveObject, archiveSection);
        intent.putExtra(BaseArchiveItemsFragment.argShowActionBar, showActionBar);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only on first creation: after recreation the fragment manager restores the fragment with
        // its arguments, and replacing it here would throw its state away.
        if (savedInstanceState == null) {
            Fragment fragment = new ArchiveContentFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        // Runs on every create, including after recreation, because toolbar state is not restored
        // by the fragment manager.
        ToolbarSettings settings = ToolbarSettings.Companion.defaultSettings();
        settings.setToolBarEnabled(true);
        applyActionBarSettings(settings);
    }
}
