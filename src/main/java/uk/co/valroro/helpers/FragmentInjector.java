/*
 * Declares one entry point that fills a BaseSectionFragment's dependencies.
 */
package uk.co.valroro.helpers;

import uk.co.valroro.fragment.BaseSectionFragment;

public interface FragmentInjector {
    void inject(BaseSectionFragment fragment);
}
