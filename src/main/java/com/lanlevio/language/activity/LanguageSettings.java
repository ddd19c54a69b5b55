/*
 * Bottom sheet for choosing the app's display language from two parallel string arrays: names for
 * the rows and codes at the same indexes. A tap turns that row's code into a Locale and saves the
 * code in the "Locale" preferences under current_locale. It then applies the locale to the
 * resource configuration, recreates the host activity and dismisses the sheet.
 */
package com.lanlevio.language.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.language.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

public class LanguageSettings extends BottomSheetDialogFragment {
    private String[] list;
    private String[] langCodeList;


    public static LanguageSettings newInstance() {
        return new LanguageSettings();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arrays are matched by index, so language_code needs at least as many entries as
        // language_name, or binding a row throws ArrayIndexOutOfBoundsException.
        list = getResources().getStringArray(R.array.language_name);
        langCodeList = getResources().getStringArray(R.array.language_code);

        return inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ItemAdapter(list));
    }

    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        String[] list;

        ItemAdapter(String[] l) {
            list = l;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Resources, metrics and configuration are captured at bind time and used later when
            // the row is tapped.
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();


            // Lowercased so the comparisons below match codes written in either case, for example
            // zh-CN becomes zh-cn.
            String  langCode = langCodeList[position].toLowerCase(Locale.ROOT);
            holder.text.setText(list[position]);
            holder.text.setOnClickListener(v -> {
                Locale locale ;
                // The one-argument constructor treats the whole code as a language, so a code with
                // a region such as zh-cn needs the explicit mapping below, while a plain code such
                // as fr is used as is.
                locale = new Locale(langCode);
                // "zh-cn" is mapped to Locale.CHINA and "zh-tw" to Locale.TAIWAN.
                if (langCode.equals("zh-cn")){
                    locale = Locale.CHINA;
                }else if (langCode.equals("zh-tw")){
                    locale = Locale.TAIWAN;
                }
                conf.setLocale(locale);
                // Saved before the recreate so the choice is kept beyond this activity instance.
                getActivity().getSharedPreferences("Locale", Activity.MODE_PRIVATE).edit().putString("current_locale", langCodeList[position].toLowerCase()).apply();

                // Pushes the changed configuration into these resources before the activity is
                // rebuilt.
                res.updateConfiguration(conf, dm);
                // Rebuilding the host activity makes its views reload their strings under the new
                // locale.
                getActivity().recreate();
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return list.length;
        }
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        /**
         * The click listener is set in onBindViewHolder rather than here because it needs the
         * row's position to find the language code.
         */
        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_item, parent, false));
            text = itemView.findViewById(R.id.text);

        }
    }
}
