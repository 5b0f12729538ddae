package uk.co.valroro.fragment;

/**
 * A Facebook-login fragment that may consume the back press of its host (see onBackPressed).
 */
public class FacebookFragment extends FacebookBaseFragment {

    /**
     * Returns true when the fragment consumed the back press. By default it does not.
     */
    public boolean onBackPressed() {
        return false;
    }
}
