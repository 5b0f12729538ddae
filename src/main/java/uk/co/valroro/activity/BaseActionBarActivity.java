package uk.co.valroro.activity;

/**
 * Base for screens that show the app toolbar without the navigation drawer; the toolbar is set up
 * through applyActionBarSettings.
 */
public class BaseActionBarActivity extends DiscipleBaseActivity {
}
