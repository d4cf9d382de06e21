/*
 * Shows video items in a RecyclerView and opens a tapped one through a vnd.youtube: view intent.
 * onCreateViewHolder inflates list_item_video into a holder that caches four views and listens for
 * clicks on the whole row. onBindViewHolder fills in title, description and publish date, and
 * loads a non-empty thumbnail with Picasso. A click reads the item from the listener fragment's
 * own videos list, not from items, and reports launch failures through that fragment's error
 * snackbar.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sound.recorder.widget.ui.fragment.FragmentVideo;
import sound.recorder.widget.ui.fragment.VideoItem;

import taiko.virtual.instrument.R;

public final class VideoListAdapter extends RecyclerView.Adapter {
   public List items;
   public final OnVideoClickListener listener;

   /**
    * The activity argument is not kept; items is kept as given, so later changes to that list are
    * seen by getItemCount.
    */
   public VideoListAdapter(FragmentActivity activity, List<VideoItem> items, OnVideoClickListener listener) {
      this.items = items;
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      VideoViewHolder holder = (VideoViewHolder) viewHolder;
      // -1 is RecyclerView's NO_POSITION; such a call binds nothing.
      if (position != -1) {
         VideoItem video = (VideoItem) this.items.get(position);
         holder.titleView.setText(video.title);
         holder.descriptionView.setText(video.description);
         holder.dateView.setText(video.datePublish);
         // With an empty thumbnail nothing is loaded, so a recycled holder's image view keeps its
         // previous content.
         if (!Intrinsics.areEqual(video.thumbnail, "")) {
            Log.d("mmmm", String.valueOf(video.thumbnail));
            // The shared image loader, made on first use; it needs Picasso's provider to have
            // started (it throws IllegalStateException "context == null" otherwise).
            Picasso loader = Picasso.get();

            String content = String.valueOf(video.thumbnail);
            // A whitespace-only thumbnail such as "  " passes the empty-string test above but
            // fails this trim check.
            if (content.trim().length() != 0) {
               loader.load(Uri.parse(content)).into(holder.thumbnailView);
               return;
            }
            // This throws out of onBindViewHolder; nothing here catches it.
            throw new IllegalArgumentException("Path must not be empty.");
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video, parent, false);
      return new VideoListAdapter.VideoViewHolder(itemView);
   }

   public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public final TextView titleView;
      public final TextView descriptionView;
      public final TextView dateView;
      public final ImageView thumbnailView;

      public VideoViewHolder(View itemView) {
         super(itemView);
         this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
         this.descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
         this.dateView = (TextView) itemView.findViewById(R.id.tv_datepublish);
         this.thumbnailView = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
         // The holder handles its own row clicks, so each bound row opens the video at its current
         // adapter position.
         itemView.setOnClickListener(this);
      }

      @Override
      public final void onClick(View v) {
         // getAdapterPosition returns -1 while the row is being removed or is not yet laid out;
         // such clicks are ignored.
         int position = this.getAdapterPosition();
         if (position != -1) {
            // The listener must be a FragmentVideo, or this cast throws ClassCastException. Its
            // videos list must line up index for index with items, so the tapped row opens the
            // matching video.
            FragmentVideo fragment = (FragmentVideo) VideoListAdapter.this.listener;
            VideoItem item = (VideoItem) fragment.videos.get(position);
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + item.videoId));
            try {
               fragment.startActivity(i);
            } catch (ActivityNotFoundException ex) {
               fragment.showErrorSnackbar(fragment.getHostActivity(), String.valueOf(ex.getMessage()));
            } catch (Exception ex) {
               fragment.showErrorSnackbar(fragment.getHostActivity(), String.valueOf(ex.getMessage()));
            }
         }

      }
   }
}
