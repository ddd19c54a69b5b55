// Stands in for com.google.firebase.ktx.Firebase (a Google service): the receiver that the
// analytics and remote config extensions hang on.
package com.google.firebase.ktx

object Firebase
