/*
 * Turns the resource service's descriptors into the item views CustomSoundActivity places in its
 * grid. Each descriptor becomes either a language selector, which switches the app locale and
 * restarts the activity, or a sound item whose buttons call back into the activity to play it or
 * open its action menu. Building a view also stores its action button on the descriptor and resets
 * the descriptor's selected or action state.
 */
package com.talsara.crossword.customsounds;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbetor.BitmapUtil;
import com.calbetor.LocaleManager;
import com.talsara.lib.game.alphabet.R;
import com.talsara.lib.resources.ResourceDescriptor;

import java.util.List;

class SoundTrackAdapter extends BaseAdapter {

    /**
     * The list from the service is held as given, so clear and addAll change that same list.
     */
    private final List<ResourceDescriptor> allTracks;
    private final CustomSoundActivity context;
    private final LayoutInflater inflater;
    public SoundTrackAdapter(CustomSoundActivity context, List<ResourceDescriptor> allTracks) {
        this.inflater = LayoutInflater.from(context);
        this.allTracks = allTracks;
        this.context = context;
    }
    private CustomSoundActivity getContext(){
        return context;
    }
    @Override
    public int getCount() {
        return allTracks.size();
    }

    @Override
    public ResourceDescriptor getItem(int position) {
        return allTracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResourceDescriptor rd = getItem(position);
        View itemView = null;
        if (rd.isResourceTypeSelector()) {
            itemView = inflater.inflate(R.layout.item_selector_layout, null);
            TextView trackName = itemView.findViewById(R.id.trackName);
            ImageView trackImage = itemView.findViewById(R.id.trackImage);

            trackName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateLocale(rd);
                }
            });

            // The descriptor keeps the button of the view it was last drawn in.
            rd.currentActionButton = itemView.findViewById(R.id.currentAction);
            rd.currentActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateLocale(rd);
                }
            });
            // Selection is reset first and then worked out from the saved locale below.
            rd.setSelected(false);
            if (rd.getIconId() != null) {
                Bitmap bmp = BitmapUtil.loadBitmap4animals4menu(getContext(), rd.getIconId());
                trackImage.setImageBitmap(bmp);
                // The image view is sized to the bitmap's pixel size.
                trackImage.getLayoutParams().width = bmp.getWidth();
                trackImage.getLayoutParams().height = bmp.getHeight();
            }

            trackName.setText(rd.getName());
            String currentLocale = LocaleManager.getLanguage(getContext());
            // With no saved locale the entry without a resource name is selected; otherwise an
            // entry is selected when its name starts with the locale, e.g. a locale fr selects an
            // entry named fr_ca.
            if (currentLocale == null) rd.setSelected(rd.getResourceEntryName() == null);
            else if (rd.getResourceEntryName() == null) rd.setSelected(false);
            else rd.setSelected(rd.getResourceEntryName().startsWith(currentLocale));

        } else {
            itemView = inflater.inflate(R.layout.customsoundbutton_layout, null);
            TextView trackName = itemView.findViewById(R.id.trackName);
            ImageView trackImage = itemView.findViewById(R.id.trackImage);
            ImageButton trackOptions = itemView.findViewById(R.id.trackOptions);


            rd.currentActionButton = itemView.findViewById(R.id.currentAction);
            rd.currentActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getContext().playSound(rd);
                }
            });
            // Every redraw puts sound items back to STOPPED.
            rd.setActionState(ResourceDescriptor.ACTION_STATE.STOPPED);
            if (rd.getIconId() != null) {
                Bitmap bmp = BitmapUtil.loadBitmap4animals4menu(getContext(), rd.getIconId());
                trackImage.setImageBitmap(bmp);
                trackImage.getLayoutParams().width = bmp.getWidth();
                trackImage.getLayoutParams().height = bmp.getHeight();
            }

            trackName.setText(rd.getName());
            trackOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    getContext().showPopup4audioTrackMenu(v, rd);
                }
            });
        }
        return itemView;
    }

    /**
     * An entry without a resource name clears the saved locale; then the activity is restarted as
     * the same class so its views are built again under the new locale.
     */
    private void updateLocale(ResourceDescriptor rd) {
        if (rd.getResourceEntryName() == null) LocaleManager.clearLocale(getContext());
        else LocaleManager.setNewLocale(getContext(), rd.getResourceEntryName());
        Intent i = new Intent(getContext(), getContext().getClass());
        getContext().startActivityAndFinishCurrent(i);
    }

    /**
     * clear and addAll both notify observers after changing the held list.
     */
    public void clear() {
        allTracks.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<ResourceDescriptor> resourceDescriptors) {
        allTracks.addAll(resourceDescriptors);
        notifyDataSetChanged();
    }
}
