package com.caldazo.sound.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
open class SoundMixed(
   @ColumnInfo(name = "mixed_name") var mixedName: String,
   @ColumnInfo(name = "mixed_files") var mixedFiles: String,
   @ColumnInfo(name = "mixed_volumes") var mixedVolumes: String
): Serializable {

   /**
    * When the id is left at 0, autoGenerate lets Room assign it on insert.
    */
   @PrimaryKey(autoGenerate = true)
   var id: Int = 0
}
