package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/** The base of the pages that routes open inside MainActivity. */
public abstract class LayoutBaseFragment extends Fragment {
}
