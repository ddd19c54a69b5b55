/*
 * Gson TypeToken whose subclass preserves the ArrayList<SearchData> element type for
 * deserialization.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.model.SearchData
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SearchDataListToken :
    TypeToken<ArrayList<SearchData>>()
