/*
 * A Gson model for one chapter entry, filled from the unit_id and unit_title JSON keys.
 */
package com.syvarix.database.model.chapter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("unit_id")
    @Expose
    var unitId: String? = null

    @SerializedName("unit_title")
    @Expose
    var unitTitle: String? = null
}
