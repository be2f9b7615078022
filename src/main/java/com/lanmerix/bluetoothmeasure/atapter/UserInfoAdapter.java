/*
 * Builds a user-info form from a list of maps, one per row, keyed by name, type, hint, text, check
 * and onClick. The type value picks which widget the row shows. User edits are written back into
 * the same maps, so the list holds the form's state. Row 3 takes an 18-character ID number: typing
 * a full unmasked one fills row 5's hint with a date and row 4's check with a sex value, and
 * reports it to the sex listener. While the flag is still set, the stored number is displayed
 * masked.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;

import java.util.List;
import java.util.Map;

public class UserInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String,Object>> info;
    /**
     * The listener is called without a null check from the sex row and from ID parsing. It must be
     * set before either can fire.
     */
    private OnSexChangeListener listener;
    /**
     * Stays true until a full unmasked ID is typed into row 3. While true, row 3 displays the
     * masked number.
     */
    private boolean firstInit = true;
    public UserInfoAdapter(Context context, List<Map<String,Object>> info) {
        this.context = context;
        this.info = info;
    }

    public void setSexChangeListener(OnSexChangeListener listener){
        this.listener = listener;
    }
    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null; callers read row data from the info list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_user_info_item,parent,false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.name);
            holder.button = convertView.findViewById(R.id.button);
            holder.editText = convertView.findViewById(R.id.edit_text);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.radioGroup = convertView.findViewById(R.id.radio_group);
            holder.cbMan = convertView.findViewById(R.id.cb_man);
            holder.cbWomen = convertView.findViewById(R.id.cb_women);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(""+info.get(position).get("name"));
        // Row names 0 and 3 are drawn red; every other row resets to the normal colour because
        // views are recycled.
        if (position == 0 || position == 3){
            holder.name.setTextColor(ContextCompat.getColor(context,android.R.color.holo_red_light));
        }else {
            holder.name.setTextColor(ContextCompat.getColor(context,R.color.common_content_text));
        }
        // The map's type value is stringified. An unknown type matches no case and leaves the
        // widget visibility from whatever row used this view before.
        switch (""+info.get(position).get("type")){
            case "btn":
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setTextColor(ContextCompat.getColor(context,R.color.common_content_text));
                holder.button.setText(""+info.get(position).get("hint"));
                // The onClick value is cast here, so it must be a View.OnClickListener or null.
                holder.button.setOnClickListener((View.OnClickListener) info.get(position).get("onClick"));
                holder.editText.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.cbMan.setVisibility(View.GONE);
                holder.cbWomen.setVisibility(View.GONE);

                break;
            case "text":
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setTextColor(ContextCompat.getColor(context,R.color.common_content_text));
                holder.button.setText(""+info.get(position).get("hint"));
                // This clears any listener left on a recycled view by a btn row.
                holder.button.setOnClickListener(null);

                holder.editText.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.cbMan.setVisibility(View.GONE);
                holder.cbWomen.setVisibility(View.GONE);
                break;
            case "edit":
                holder.button.setVisibility(View.GONE);
                holder.button.setOnClickListener(null);

                holder.editText.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.cbMan.setVisibility(View.GONE);
                holder.cbWomen.setVisibility(View.GONE);
                break;
            case "check":
                holder.button.setVisibility(View.INVISIBLE);
                holder.button.setTextColor(ContextCompat.getColor(context,R.color.common_content_text));
                holder.button.setText(""+info.get(position).get("hint"));
                holder.button.setOnClickListener(null);
                holder.editText.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                // The check value is unboxed, so a check row must store a non-null Boolean.
                holder.checkBox.setChecked((Boolean) info.get(position).get("check"));
                // A click copies the box state into the map and rebinds, so the state survives
                // recycling.
                holder.checkBox.setOnClickListener(v -> {
                    info.get(position).put("check",holder.checkBox.isChecked());
                    notifyDataSetChanged();
                });
                holder.cbMan.setVisibility(View.GONE);
                holder.cbWomen.setVisibility(View.GONE);

                break;
            case "sex":
                holder.button.setVisibility(View.INVISIBLE);
                holder.editText.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
                holder.radioGroup.setVisibility(View.VISIBLE);
                holder.cbMan.setVisibility(View.VISIBLE);
                holder.cbWomen.setVisibility(View.VISIBLE);
                // The listener is attached before the radio buttons are set below. A programmatic
                // check that changes the selection therefore also stores the value and calls
                // sexChanged.
                holder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.cb_man){
                        info.get(position).put("check",1);
                        listener.sexChanged(1);
                    }else if (checkedId == R.id.cb_women){
                        info.get(position).put("check",2);
                        listener.sexChanged(2);
                    }
                });
                // The check value must be an Integer: 1 selects man, any other value selects
                // woman.
                if ((Integer) info.get(position).get("check") == 1){
                    holder.cbMan.setChecked(true);
                }else{
                    holder.cbWomen.setChecked(true);
                }
                break;
        }

        // Storing the position in the tag lets afterTextChanged find the row this recycled
        // EditText currently shows.
        holder.editText.setTag(position);
        holder.editText.clearFocus();

        holder.editText.setHint(""+info.get(position).get("hint"));
        ViewHolder viewHolder = holder;
        // The previous watcher is removed so a recycled field stops writing into its old row. The
        // new watcher is added before setText below, so that call also passes through it.
        if (holder.watcher != null) holder.editText.removeTextChangedListener(holder.watcher);
        holder.editText.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipping start 0 means a whole-text replacement from setText or the focus swap
                // does not re-parse. This keeps the notifyDataSetChanged below from rebinding in a
                // loop.
                if (start != 0){
                    // Row 3 holds an 18-digit ID number: birth date (row 5) and sex (row 4) are derived from it
                    if (position == 3 && s.toString().length() == 18){
                        // Masked text cannot be parsed.
                        if (s.toString().contains("*")){
                            return;
                        }
                        firstInit = false;
                        // Characters 6–13 give year, month and day. For example,
                        // "123456199003071234" yields the hint "1990-03-07" for row 5.
                        String year = s.toString().substring(6,10);
                        String month = s.toString().substring(10,12);
                        String day = s.toString().substring(12,14);
                        info.get(5).put("hint",year+"-"+month+"-"+day);
                        // Character 16 decides the sex value: even gives 2 and odd gives 1. In the
                        // example above, 3 is odd, so the value is 1. A non-digit there makes
                        // parseInt throw NumberFormatException.
                        if (Integer.parseInt(s.toString().substring(16,17))%2 == 0){
                            info.get(4).put("check",2);
                            listener.sexChanged(2);
                            notifyDataSetChanged();
                        }else{
                            info.get(4).put("check",1);
                            listener.sexChanged(1);
                            notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null){
                    int position = (int) viewHolder.editText.getTag();
                    // Masked text is never stored, so the real number is not overwritten by
                    // asterisks.
                    if (!s.toString().contains("*")){
                        info.get(position).put("text",s.toString());
                    }
                }
            }
        });

        // When row 3 gains focus, the masked display is replaced by the stored full number with
        // the cursor at its end.
        holder.editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (position == 3){
                String idNum = ""+info.get(position).get("text");
                if (hasFocus){
                    viewHolder.editText.setText(idNum);
                    viewHolder.editText.setSelection(idNum.length());
                }
            }
        });


        // The ID number is shown masked until it is first edited
        if (position == 3 && firstInit){
            String idNum = info.get(position).get("text")+"";

            // Ten characters, indexes 4–13, are replaced by asterisks. "123456199003071234"
            // displays as "1234**********1234". Text of any other length is shown unmasked.
            if (idNum.length() == 18){
                String markStr = idNum.substring(4,14);
                holder.editText.setText(idNum.replace(markStr,"**********"));
            }else{
                holder.editText.setText(idNum);
            }
        }else{
            holder.editText.setText(""+info.get(position).get("text"));
        }

        // The cursor goes to the stored text's length. A masked display is also 18 characters, so
        // the index stays in range there.
        holder.editText.setSelection((""+info.get(position).get("text")).length());

        return convertView;
    }

    /**
     * The values are 1 for man and 2 for woman, matching the two radio ids.
     */
    public interface OnSexChangeListener{
        void sexChanged(int sex);
    }


    private static class ViewHolder{

        private TextView name;
        private TextView button;
        private EditText editText;
        private CheckBox checkBox;
        private RadioGroup radioGroup;
        private AppCompatRadioButton cbMan;
        private AppCompatRadioButton cbWomen;
        /**
         * The watcher currently attached to editText, kept so the next bind can remove it.
         */
        private TextWatcher watcher;

    }
}
