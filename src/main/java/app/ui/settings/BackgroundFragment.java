/*
 * Shows a vertical list of backgrounds whose view comes from data binding.
 * LegacyBaseFragment.onViewCreated calls initViews once the binding's root view exists, so the
 * list setup here can look up rv_background in it.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BackgroundAdapter;
import app.ui.binding.FragmentBackgroundBinding;

import com.weather.today.forecast.local.R;

public class BackgroundFragment extends LegacyBaseFragment implements BackgroundAdapter.OnItemClickListener {
    public FragmentBackgroundBinding binding;
    public BackgroundAdapter adapter;
    public RecyclerView recyclerView;
    public BackgroundAdapter backgroundAdapter;

    /**
     * Returns a new instance with empty arguments.
     */
    public static BackgroundFragment newInstance() {
        // Arguments are an empty Bundle, so getArguments() on this instance returns a Bundle with
        // no keys rather than null.
        Bundle bundle = new Bundle();
        BackgroundFragment backgroundFragment = new BackgroundFragment();
        backgroundFragment.setArguments(bundle);
        return backgroundFragment;
    }

    @Override
    public void initViews() {
        // The fragment itself is passed to the adapter as its OnItemClickListener.
        this.backgroundAdapter = new BackgroundAdapter(this);
        // findViewById goes through getView(), which is the binding root returned by onCreateView,
        // so this lookup only works after onCreateView has run, as it has when onViewCreated calls
        // initViews.
        this.recyclerView = this.findViewById(R.id.rv_background);
        this.recyclerView.setHasFixedSize(true);
        // A LinearLayoutManager with default arguments lays rows out vertically, top to bottom.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setAdapter(this.backgroundAdapter);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is inflated through data binding here, unlike BaseFragment, and binding.getRoot() is
        // returned as the root view.
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_background, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public void onItemClick(int position) {
    }
}
