/*
 * Builds a pop-up list dialog. The Builder collects a title, a title-bar background, an item array
 * and listeners; create inflates the layout, wraps each item string in a content object and hands
 * the list to a RecyclerView adapter. Tapping a row reports the item text and position to the
 * OnChoiceListener, moves the check mark to that row and dismisses the dialog. The Builder stores
 * the created dialog in its dialog field, and the item and negative-button handlers read that
 * field when clicked, so create must run before those handlers fire.
 */
package com.lanmerix.bluetoothmeasure.customView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChoiceCustomDialog extends Dialog {

    /**
     * Both constructors are private, so dialogs come only from the nested Builder's create.
     */
    private ChoiceCustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private ChoiceCustomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(true);
    }

    // 这个类是一个选择的基本内容类
    private static class ChoiceDialogBaseContent {
        /**
         * Holds one row's display text, which onBindViewHolder puts into the row's text view.
         */
        private String content;

        ChoiceDialogBaseContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public static class Builder {

        // 上下文对象 必须
        private final Context context;
        // 对话框显示标题
        private String title;
        // 选项内容
        private String[] items;

        /**
         * Called with the dialog and BUTTON_NEGATIVE when the negative button is tapped. If it is
         * not set, create attaches no click handler to that button.
         */
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * Attached to the dialog in create only when it is non-null.
         */
        private DialogInterface.OnCancelListener onCancelListener;

        /**
         * Receives the tapped item's text and adapter position before the dialog is dismissed.
         */
        private OnChoiceListener onChoiceListener;

        private Boolean showTitle = true;

        /**
         * A drawable resource id despite its name: create loads it with ContextCompat.getDrawable
         * as the title bar background.
         */
        private int titleColor = R.drawable.table_blue_top;

        /**
         * Null until create runs, then the most recently created dialog; the click handlers
         * dismiss or report whatever it holds at click time.
         */
        protected ChoiceCustomDialog dialog;

        // 哪个被选中，用于显示对号
        private int positionSelected = -5;

        public Builder(Context context) {
            this.context = context;
        }

        public int getPositionSelected() {
            return positionSelected;
        }

        /**
         * Must be called before create, because the adapter copies this value when create builds
         * it; later calls do not move the check mark. The default of -5 matches no position, so no
         * row starts checked.
         */
        public void setPositionSelected(int positionSelected) {
            this.positionSelected = positionSelected;
        }

        public Builder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder showTitle(Boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }


        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setOnChoiceListener(OnChoiceListener listener) {
            this.onChoiceListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on each call and overwrites the dialog field, so handlers wired by
         * earlier calls act on the newest dialog. items must be set first, since the loop walks
         * the array directly.
         */
        public ChoiceCustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ChoiceCustomDialog dialog = new ChoiceCustomDialog(context);
            this.dialog = dialog;
            dialog.setCanceledOnTouchOutside(false);
            // Inflated with a null parent, so the LayoutParams passed to addContentView below
            // decide the layout's size.
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.layout_choice_custom_dialog, null);
            // 设置对话框宽度为屏幕宽度的70%
            ScreenUtils screenUtils = new ScreenUtils(context);
            // With widthPixels of 1080 the width is (int) 756.0 = 756 px; the height wraps the
            // content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) (screenUtils.dm.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置标题
            if (title != null) {
                ((TextView) layout.findViewById(R.id.choice_dialog_title)).setText(title);
            }

            // 设置titleview的背景
            layout.findViewById(R.id.title_view).setBackground(ContextCompat.getDrawable(context, titleColor));

            // 构建适配器
            List<ChoiceDialogBaseContent> choiceDialogBaseContentList = new ArrayList<>();
            // One content object per string, in array order, so adapter positions equal indexes
            // into items.
            for (String item : items) {
                choiceDialogBaseContentList.add(new ChoiceDialogBaseContent(item));
            }
            RecyclerView choiceDialogRecyclerView = layout.findViewById(R.id.choice_dialog_list);
            // 设置展示方式
            choiceDialogRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            ChoiceItemAdapter choiceItemAdapter = new ChoiceItemAdapter(choiceDialogBaseContentList);
            choiceDialogRecyclerView.setAdapter(choiceItemAdapter);
            // Hiding the title also switches the list background from table_white_bottom to
            // table_white.
            layout.findViewById(R.id.title_view).setVisibility(showTitle ? View.VISIBLE : View.GONE);
            // 设置列表内容控件的背景颜色
            choiceDialogRecyclerView.setBackground(ContextCompat.getDrawable(context, showTitle ? R.drawable.table_white_bottom : R.drawable.table_white));

            // set the negative button
            if (negativeButtonClickListener != null) {
                // Reads this.dialog when tapped rather than the local variable. The dialog is not
                // dismissed here; that is left to the listener.
                layout.findViewById(R.id.choice_dialog_negative_button).setOnClickListener(v -> negativeButtonClickListener.onClick(this.dialog, BUTTON_NEGATIVE));
            }
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }
            // requireNonNull throws if the dialog has no window. Clearing the window background
            // means the inflated layout's own drawables are not drawn over a default window
            // background.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(null);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimations);
            return dialog;
        }

        public interface OnChoiceListener {
            /**
             * This method will be invoked when an item is clicked.
             *
             * @param item the content item where the user clicked
             * @param index the position of the clicked item
             */
            void onClick(String item, int index);
        }

        public class ChoiceItemAdapter extends RecyclerView.Adapter<ChoiceItemAdapter.ViewHolder> {
            // 内容列表
            private final List<ChoiceDialogBaseContent> choiceDialogBaseContentList;
            /**
             * Copied from the Builder when the adapter is constructed, then replaced on each tap.
             * The row whose position equals it is the one that shows the check mark.
             */
            private int selectedPosition = positionSelected;

            public ChoiceItemAdapter(List<ChoiceDialogBaseContent> choiceDialogBaseContentList) {
                this.choiceDialogBaseContentList = choiceDialogBaseContentList;
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_dialog_item, parent, false);
                final ViewHolder holder = new ViewHolder(view);
                holder.choiceDialogItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChoiceListener != null) {
                            // The same getAdapterPosition value indexes items and is passed as the
                            // index; when items is null the reported text is null.
                            onChoiceListener.onClick(items == null ? null : items[holder.getAdapterPosition()], holder.getAdapterPosition());
                        }
                        // The listener has already run at this point; the check mark then moves to
                        // the tapped row, every row is rebound, and the dialog closes.
                        selectedPosition = holder.getAdapterPosition();
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                return holder;
            }

            /**
             * Sets the check mark's visibility both ways because holders are recycled, so a reused
             * row never keeps a stale mark.
             */
            @Override
            public void onBindViewHolder(@NonNull ChoiceItemAdapter.ViewHolder holder, int position) {
                // 取得内容对象
                ChoiceDialogBaseContent choiceDialogBaseContent = choiceDialogBaseContentList.get(position);
                // 设置文字内容
                holder.choiceDialogItemText.setText(choiceDialogBaseContent.getContent());
                // 设置item底色
                if (position % 2 == 0) {
                    // 前两位0D是透明度
                    holder.choiceDialogItem.setBackgroundColor(Color.parseColor("#0D000000"));
                } else {
                    // Rows alternate: positions 0, 2, 4 get the faint black tint and odd positions
                    // stay transparent, which gives striped rows.
                    holder.choiceDialogItem.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }
                // 设置对号的显示情况
                if (selectedPosition == position) {
                    holder.choiceDialogItemConfrim.setVisibility(View.VISIBLE);
                } else {
                    holder.choiceDialogItemConfrim.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                // One entry per string in items, because create wraps every array element.
                return choiceDialogBaseContentList.size();
            }

            /**
             * Looks up the row's text, container and check-mark views once per holder, so binding
             * does not search the view tree again.
             */
            class ViewHolder extends RecyclerView.ViewHolder {
                // 这三个都是用来取得设置项目布局文件的控件的变量
                TextView choiceDialogItemText;
                LinearLayout choiceDialogItem;
                ImageView choiceDialogItemConfrim;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    choiceDialogItemText = itemView.findViewById(R.id.choice_dialog_item_text);
                    choiceDialogItem = itemView.findViewById(R.id.choice_dialog_item);
                    choiceDialogItemConfrim = itemView.findViewById(R.id.choice_dialog_item_confirm);
                }
            }
        }

    }
}
