/*
 * Bottom sheet that lists the strings of TranslatorActivity's wordArray and, when one is tapped,
 * closes itself and passes the tapped text back to that activity through ItemClickListener.
 * onAttach binds the listener, onCreateView reads the list from the host activity, and
 * onViewCreated hands it to the adapter. The host must therefore be a TranslatorActivity whose
 * wordArray is set before the sheet's view is built.
 */
package com.lanlevio.language.activity;

import android.content.Context;
import android.os.Bundle;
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

import java.util.List;

public class ItemListDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_ITEM_COUNT = "item_count";
    List<String> list;

    private ItemClickListener clickListener;

    public static ItemListDialogFragment newInstance(int itemCount) {
        final ItemListDialogFragment fragment = new ItemListDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the sheet is attached to any other activity.
        clickListener=(TranslatorActivity)context;
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a reference to the activity's list rather than a copy, so rows show its contents
        // as they are when bound.
        list = ((TranslatorActivity) requireActivity()).wordArray;

        return inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ItemAdapter(list));
    }

    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<String> list;

        ItemAdapter(List<String> l) {
            list = l;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.text.setText(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_item, parent, false));
            text = itemView.findViewById(R.id.text);
            // Dismisses first, then reports the row's displayed text to the listener bound in
            // onAttach.
            text.setOnClickListener(v -> {
                dismiss();
                clickListener.onItemClick(text.getText().toString());

            });
        }
    }

    /**
     * Implemented by the host activity to receive the chosen word.
     */
    interface ItemClickListener{
        void onItemClick(String value);
    }
}
