/*
 * Shows a list of image Uris, each in a plain ImageView that Glide fills, and gives every row the
 * same click listener. Callers fill items and set clickListener. The listener is not told the row,
 * so it has to work out the position from the clicked view.
 */
package modules.photo.editor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final Context context;
	public final List<Uri> items = new ArrayList<>();
	public View.OnClickListener clickListener;

	public StickerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView view = new ImageView(context);
		// Rows fill the width and are 160 raw pixels high, not dp.
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
		// Empty anonymous subclass, because ViewHolder is abstract.
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		holder.itemView.setOnClickListener(clickListener);
		Glide.with(context).load(items.get(position)).into((ImageView) holder.itemView);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
