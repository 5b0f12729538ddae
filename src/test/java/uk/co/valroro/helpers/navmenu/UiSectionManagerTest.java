/*
 * Reads a four-section configuration with Gson and ApiModule's adapter, hands it to a section
 * manager, and checks which sections the manager keeps and which one it lands on. One test covers
 * both the dropping of unusable entries and the landing default.
 */
package uk.co.valroro.helpers.navmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import uk.co.valroro.application.ApiModule;
import uk.co.valroro.testing.AppDriver;

/** The sections that the manager builds from the configuration's JSON. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UiSectionManagerTest {

  @Test
  public void sectionsOfUnknownKindOrMissingWallAreLeftOutAndTheLandingDefaultStays() {
    Application app = AppDriver.startApplication();
    // Four entries, one for each case: a podcast type that the expected list lacks, a wall with no
    // wall_id, a web section with its url, and a complete wall.
    JsonConfiguration configuration = new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(JsonConfiguration.class, new ApiModule.JsonConfigurationIN())
        .create()
        .fromJson("{\"sections\":["
            + "{\"type\":\"podcast\",\"title\":\"Podcast\"},"
            + "{\"type\":\"wall\",\"title\":\"No wall\"},"
            + "{\"type\":\"web\",\"title\":\"News\",\"url\":\"https://news.example.com/\"},"
            + "{\"type\":\"wall\",\"title\":\"Wall\",\"wall_id\":\"main\"}]}", JsonConfiguration.class);
    UiSectionManager manager = new UiSectionManager(new JsonConfigurationParser(), app);
    // Assigned straight to the field after construction, so getList works from the JSON above.
    manager.jsonConfig = configuration;

    List<String> titles = new ArrayList<>();
    // Titles are collected in the order getList returns the sections, so the assertion also checks
    // their order.
    for (UiSection section : manager.getList()) {
      titles.add(section.getTitle());
    }
    // Only News and Wall survive, in their JSON order; the podcast entry and the wall without
    // wall_id are dropped.
    assertEquals(Arrays.asList("News", "Wall"), titles);
    // No section carries the landing flag, so the magazine stays the landing section.
    assertTrue(manager.getLandingSection() instanceof UiSectionMagazine);
  }
}
