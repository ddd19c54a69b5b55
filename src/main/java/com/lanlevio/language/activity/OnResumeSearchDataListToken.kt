/*
 * Gson TypeToken that keeps ArrayList<SearchData> as the full runtime type for parsing.
 */
package com.lanlevio.language.activity

import com.lanlevio.language.model.SearchData
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class OnResumeSearchDataListToken :
    TypeToken<ArrayList<SearchData>>()
