package i0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment whose lifecycle calls the names the app's fragments override. */
public class s_2 extends Fragment {
    /** Set by the app's overrides where the library marked its super call. */
    public boolean V;

    public void A(Context context) {
        super.onAttach(context);
    }

    public void B(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View C(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void D() {
    }

    public void E() {
    }

    public void F() {
    }

    public void H(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void I() {
    }

    @Override
    public final void onAttach(Context context) {
        A(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        B(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return C(inflater, container);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        D();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        E();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        F();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        H(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        I();
    }

    public final FragmentActivity o() {
        return getActivity();
    }

    public final Context Q() {
        return requireContext();
    }

    public final Context q() {
        return getContext();
    }

    public final boolean x() {
        return isAdded();
    }

    public final String w(int resId) {
        return getString(resId);
    }

    public final void P(String[] permissions) {
        requestPermissions(permissions, 100);
    }

    public final boolean W(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public final void X(Intent intent) {
        startActivity(intent);
    }
}
