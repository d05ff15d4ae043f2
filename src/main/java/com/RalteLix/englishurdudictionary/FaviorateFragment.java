/*
 * Lists the words saved in the favourite table of the Favourites database. The user can narrow the
 * list by typing, open a word's meaning by tapping it, or long-press it to delete it after
 * confirming. The words are loaded once in onCreateView into an ArrayAdapter. A deletion removes
 * the row through SQLiteAddapter and the entry from the adapter, and the adapter's filter follows
 * the text box.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class FaviorateFragment extends Fragment {
    ListView itemList;
    Cursor cursor;
    Button clearbtn;
    int positionindex;
    /**
     * Holds the words loaded by dictionaryWords, and the adapter is built over this same list.
     */
    ArrayList<String> favouriteWords = null;
    SQLiteAddapter mysql, sql;
    SQLiteAddapter sqlHandler;
    String selectedWord;
    String[] terms;
    DialogInterface.OnClickListener dialogClickListener;
    AlertDialog.Builder builder;
    private ArrayAdapter<String> listAdapter;
    private EditText filterText;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favourate, container, false);
        filterText = (EditText) v.findViewById(R.id.editText);
        itemList = (ListView) v.findViewById(R.id.listViewfav);
        clearbtn = (Button) v.findViewById(R.id.clearbttn);
        //----------------------database word bring
        favouriteWords = dictionaryWords();
        Log.e("llllllllllllll", "" + terms);
        listAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_list_item, android.R.id.text1, favouriteWords);
        itemList.setAdapter(listAdapter);

        //-----------------------------------------------------------------------------click related
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Read from the list view, so with a filter active the position refers to the
                // filtered entries.
                String item = (String) itemList.getItemAtPosition(position);

                android.support.v4.app.Fragment fragment = new UrduMeaningFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction().addToBackStack(null);
                // The word is also used as the fragment's tag.
                transaction.replace(R.id.containerView, fragment, item).commit();
                // pass the selected word on to the meaning fragment
                MainDictionaryClass.myBundle.putString("DICTIONARY_ID", item);


            }
        });
        itemList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning true below marks the long-press as consumed, so no item click follows
                // it.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setTitle("Are You Sure To Delete ?");
                dialogBuilder.setMessage("Yes").setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // position was captured when the long-press happened and is looked
                                // up again when Yes is pressed.
                                selectedWord = (String) (itemList.getItemAtPosition(position));
                                mysql = new SQLiteAddapter(getActivity());
                                mysql.openToRead();
                                cursor = mysql.queueAll();
                                // SQLiteAddapter.delete removes the stored row by word. The
                                // adapter entry is then removed so the list updates without
                                // reloading.
                                mysql.delete(selectedWord);
                                cursor.close();
                                mysql.close();
                                listAdapter.remove(selectedWord);
                                // Running the filter again with the current text keeps the shown
                                // list consistent with the box after the removal.
                                listAdapter.getFilter().filter(filterText.getText());
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                return true;
            }
        });

        clearbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing the box fires onTextChanged with empty text, which filters back to the
                // full list.
                filterText.setText("");
            }
        });
////////////////////////////////////////////////////

        // Add a TextChangedListener to catch each time word changes
        filterText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // ArrayAdapter filters in the background. It keeps entries whose text, or any
                // space-separated word in it, starts with the typed text, ignoring case.
                listAdapter.getFilter().filter(s);
            }
        });
        return v;
    }


    //==========================================================================================
    public ArrayList<String> dictionaryWords()
    {
        // Opens or creates the database in app-private storage. SQLiteAddapter opens it first, so
        // that its helper creates the favourite table on a fresh install.
        new SQLiteAddapter(getContext()).openToRead().close();
        SQLiteDatabase sqldb = getContext().openOrCreateDatabase("Favourites", Context.MODE_PRIVATE, null);
        String sql = "Select * from favourite";

        Cursor cursor = sqldb.rawQuery(sql, null);
        favouriteWords = new ArrayList<String>();
        // An empty favourite table skips the loop and yields an empty list, so the screen shows no
        // items.
        if (cursor.moveToFirst()) {
            do {
                // getColumnIndexOrThrow throws if the table has no favword column.
                String word = cursor.getString(cursor.getColumnIndexOrThrow("favword"));
                favouriteWords.add(word);
                Log.e("Favvvvv", word);


            } while (cursor.moveToNext());
        }
        cursor.close();
        // This fragment closes its own handle, since the words are already copied into the list.
        sqldb.close();

        // The list is also assigned to the favouriteWords field before being returned.
        return favouriteWords;
    }

}
