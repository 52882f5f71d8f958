// Stand-in for AndroidX Fragment: the lifecycle methods the manager calls (obfuscated names) and the host accessors.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity host;
    View view;
    private boolean userVisibleHint = true;

    /** getActivity() */
    public final c c() {
        return (c) host;
    }

    /** getContext() */
    public Context r() {
        return host;
    }

    /** getResources() */
    public final Resources F() {
        return host.getResources();
    }

    /** getString(int) */
    public final String L(int resId) {
        return F().getString(resId);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** startActivity(Intent) */
    public void H1(Intent intent) {
        startActivity(intent);
    }

    /** setHasOptionsMenu(boolean): no fragment here adds items to an options menu. */
    public void E1(boolean hasMenu) {
    }

    /** setUserVisibleHint(boolean): the pager adapter tells the page whether it is the one shown. */
    public void G1(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    /** onAttach(Context) */
    public void l0(Context context) {
    }

    /** onCreate(Bundle) */
    public void o0(Bundle savedInstanceState) {
    }

    /** onCreateView(...) */
    public View s0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated(Bundle) */
    public void i0(Bundle savedInstanceState) {
    }

    /** onResume() */
    public void J0() {
    }

    /** onStop() */
    public void M0() {
    }

    /** onDetach() */
    public void w0() {
    }
}
