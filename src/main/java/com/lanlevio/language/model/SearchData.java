/*
 * Holds a search text and its result text as a mutable pair, exposed through matching getters and
 * setters.
 */
package com.lanlevio.language.model;

public class SearchData {

    String searchText,resultText,id;

    public String getResultText() {
        return resultText;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

}
