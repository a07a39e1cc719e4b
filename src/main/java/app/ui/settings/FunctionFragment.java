/*
 * Sets up a settings-area screen whose view comes from inflating fragment_function through data
 * binding rather than from a layout id. newInstance attaches an empty argument bundle,
 * onCreateView builds and keeps the binding, and initViews adds no setup of its own.
 */
package app.ui.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.FragmentFunctionBinding;

import com.weather.today.forecast.local.R;

public class FunctionFragment extends LegacyBaseFragment {

    /**
     * Returns a new fragment with an empty argument bundle, so getArguments() is non-null.
     */
    public static FunctionFragment newInstance() {
        android.os.Bundle bundle = new android.os.Bundle();
        FunctionFragment fragment = new FunctionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned in onCreateView; it stays null until the view is created.
     */
    public FragmentFunctionBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // attachToRoot is false, so the container does not get the view here; the fragment system
        // adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_function, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
    }

}
