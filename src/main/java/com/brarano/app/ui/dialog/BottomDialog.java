/*
 * Provides a dialog pinned to the bottom of the screen and a builder that fills it with an
 * optionally titled list of text choices plus a cancel button. ChooseListBuilder inflates
 * choosedialog and creates the dialog in its constructor. setItems and setTitle only store values,
 * and create() wires the adapter, the click listener and the title into the view. A tap reaches
 * the builder's own onItemClick, which forwards it to the caller's listener and then dismisses.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.ui.widget.ListViewEx;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int theme) {
        // The bottom layout is applied right after super, so the window settings exist before any
        // content view is set.
        super(context, theme);
        setupBottomLayout();
    }

    /**
     * Full width, content height and BOTTOM gravity make the dialog a sheet along the lower screen
     * edge, and zero decor padding removes the window's default inset so the sheet meets the
     * screen sides.
     */
    private void setupBottomLayout(){
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    public static class ChooseListBuilder implements AdapterView.OnItemClickListener{
        private Context context;
        private BottomDialog dialog;
        private ListViewEx listView;
        private TextView titleView;
        private LinearLayout cancelButton;
        private CharSequence[] items;
        private CharSequence title;
        private AdapterView.OnItemClickListener itemListener;
        private View view;

        public ChooseListBuilder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new BottomDialog(context,R.style.ChooseDialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            view = inflater.inflate(R.layout.choosedialog,null);
            listView = view.findViewById(R.id.list);
            cancelButton = view.findViewById(R.id.btn_cancle);
            titleView = view.findViewById(R.id.title_text);
            // Cancel only dismisses; no item callback fires for it.
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        /**
         * Stores the array reference without copying. ItemAdapter reads it through this field, so
         * create() is needed for the list to show it.
         */
        public ChooseListBuilder setItems(CharSequence[] items,
                                          AdapterView.OnItemClickListener listener) {
            itemListener = listener;
            this.items = items;
            return this;
        }

        /**
         * Forwards the tap with its position and id, then dismisses. With no listener set, a tap
         * neither calls back nor closes the dialog.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if(itemListener != null){
                itemListener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        }

        public ChooseListBuilder setTitle(CharSequence title){
            this.title = title;
            return this;
        }


        /**
         * Lists items by position only. getItem and getItemId return null and 0, so listeners must
         * rely on the position argument.
         */
        class ItemAdapter extends BaseAdapter{

            @Override
            public int getCount() {
                return items == null ? 0 : items.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                View view;
                // Reuses a recycled row and its ViewHolder when the list passes one in, and
                // inflates item_choose_dialog only for new rows.
                if(convertView == null){
                    holder = new ViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_choose_dialog, null);
                    holder.textView = view.findViewById(R.id.text);
                    view.setTag(holder);
                }else{
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }
                // Concatenating with "" turns the CharSequence into a plain String, so any styling
                // spans in an item are not shown.
                holder.textView.setText(items[position] + "");
                return view;
            }

            class ViewHolder{
                TextView textView;
            }

        }

        /**
         * Call after setItems and setTitle, since the title is applied only here; a null title
         * hides the title view. The builder itself becomes the list's click listener, which gives
         * the tap-then-dismiss behaviour.
         */
        public BottomDialog create(){
            BaseAdapter adapter = new ItemAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            dialog.setContentView(view);
            if(title == null){
                titleView.setVisibility(View.GONE);
            }else{
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            return dialog;
        }
    }

}
