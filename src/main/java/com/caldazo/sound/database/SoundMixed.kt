package com.caldazo.sound.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
open class SoundMixed(
   var mixedName: String,
   var mixedFiles: String,
   var mixedVolumes: String
): Serializable {

   /**
    * Zero marks an unsaved row; Room assigns the real id on insert.
    */
   @PrimaryKey(autoGenerate = true)
   var id: Int = 0
}
