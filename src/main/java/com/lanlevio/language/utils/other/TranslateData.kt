/*
 * Declares an empty marker interface with no members, which RightData implements.
 */
package com.lanlevio.language.utils.other

interface TranslateData
