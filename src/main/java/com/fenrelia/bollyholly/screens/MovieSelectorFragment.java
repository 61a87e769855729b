/*
 * Lists the names for the current GameConfig region and category and opens a two-choice dialog
 * when one is tapped. onCreateView sets the context, the category icon and the recycler, then
 * loadMovies picks the list and wires the adapter. The delegate methods inflate one row type and
 * bind each position to a MovieClickListener, which calls showModeDialog with that name. Both the
 * list and the icon come from GameConfig's static state at the time the view is created.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.adapter.DelegatingAdapter;
import com.fenrelia.bollyholly.holder.MovieInfoHolder;
import com.fenrelia.bollyholly.utility.GameConfig;

import java.util.List;

public class MovieSelectorFragment extends BaseFragment implements DelegatingAdapter.ViewDelegate, View.OnClickListener {
    private RecyclerView movieList;
    private DelegatingAdapter movieAdapter;
    /**
     * Points at a GameConfig list itself, not a copy, and MovieClickListener reads it by index at
     * click time.
     */
    List<String> movies;
    private String regionName;
    private View rootView;

    @Override
    public void onClick(View v) {
    }

    /**
     * Selects the list by region, then by category. An empty list gets no adapter or layout
     * manager, so the recycler stays blank.
     */
    private void loadMovies() {
        if(GameConfig.region == GameConfig.Region.BOLLYWOOD) {
            if(GameConfig.category == GameConfig.Category.MOVIES) {
                movies = GameConfig.bollywoodMovies;
            } else if(GameConfig.category == GameConfig.Category.ACTORS) {
                movies = GameConfig.bollywoodActors;
            } else if(GameConfig.category == GameConfig.Category.ACTRESS) {
                movies = GameConfig.bollywoodActresses;
            } else if(GameConfig.category == GameConfig.Category.SINGERS) {
                movies = GameConfig.bollywoodSingers;
            }
        } else if(GameConfig.region == GameConfig.Region.HOLLYWOOD){
            if(GameConfig.category == GameConfig.Category.MOVIES) {
                movies = GameConfig.hollywoodMovies;
            } else if(GameConfig.category == GameConfig.Category.ACTORS) {
                movies = GameConfig.hollywoodActors;
            } else if(GameConfig.category == GameConfig.Category.ACTRESS) {
                movies = GameConfig.hollywoodActresses;
            } else if(GameConfig.category == GameConfig.Category.SINGERS) {
                movies = GameConfig.hollywoodSingers;
            }
        }

        if(movies.size() > 0) {
            movieAdapter = new DelegatingAdapter(context);
            movieAdapter.configure(movies.size(), this);
            movieList.setAdapter(movieAdapter);
            // setHasFixedSize tells the recycler that its own size does not depend on the
            // adapter's contents.
            movieList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.a(true);
            layoutManager.b(true);
            movieList.setLayoutManager(layoutManager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.movie_selector_fragment, container, false);
        context = getActivity();

        regionName = GameConfig.region.name();
        ImageView selector = rootView.findViewById(R.id.select_title);
        applySelectorIcon(selector);

        movieList = rootView.findViewById(R.id.movie_list);
        loadMovies();

        return rootView;
    }

    /**
     * Switches on the enum constant's name. A category outside the four cases leaves the image
     * from the layout unchanged.
     */
    private void applySelectorIcon(ImageView imageView) {
        String value = GameConfig.category.name();
        switch (value) {
            case "MOVIES":
                imageView.setImageResource(R.drawable.select_movie);
                break;
            case "ACTORS":
                imageView.setImageResource(R.drawable.select_actor);
                break;
            case "ACTRESS":
                imageView.setImageResource(R.drawable.select_actress);
                break;
            case "SINGERS":
                imageView.setImageResource(R.drawable.select_singer);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.x createViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.movie_item, parent, false);
        return new MovieInfoHolder(v);
    }

    @Override
    public void bindViewHolder(int position, RecyclerView.x holder, ViewGroup parent) {
        ((MovieInfoHolder) holder).bind(context, movies.get(position),
                new MovieClickListener(this, position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same movie_item layout, so a single view type is enough.
        return 0;
    }

    /**
     * Both buttons get this dialog, so they can dismiss it, and the chosen name, so they can carry
     * on with it. The two listener constructors take the name and the dialog in opposite order.
     */
    void showModeDialog(String movieName) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Double Play Mode");
        dialog.setContentView(R.layout.double_mode_chooser_dialog);
        dialog.findViewById(R.id.same_device).setOnClickListener(
                new SameDeviceListener(this, movieName, dialog)
        );
        dialog.findViewById(R.id.share_game).setOnClickListener(
                new ShareGameListener(this, dialog, movieName)
        );
        dialog.show();
    }
}
