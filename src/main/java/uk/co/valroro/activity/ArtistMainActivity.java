package uk.co.valroro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import uk.co.valroro.helpers.navmenu.UiSectionMain;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.horseriders.R;

/**
 * Start screen for users allowed into the artist area (see DiscipleBaseActivity's toolbar logo):
 * go live, or carry on to the app's main section.
 */
public class ArtistMainActivity extends BaseActivity {

    @Inject UiSectionManager uiSectionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uk.co.valroro.application.DiscipleApplication.getComponent().inject(this);
        setContentView(R.layout.activity_artist_main);

        // Only those who may stream (User.canStream, from the role the server gives) can go live.
        findViewById(R.id.artist_go_live).setVisibility(user != null && user.canStream() ? View.VISIBLE : View.GONE);
        findViewById(R.id.artist_go_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ArtistMainActivity.this, ArtistBroadcastActivity.class));
            }
        });
        findViewById(R.id.artist_open_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UiSectionMain(true).launch(ArtistMainActivity.this);
                finish();
            }
        });
    }
}
