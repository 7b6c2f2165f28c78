/*
 * Lists six kinds of content: law, standard, chemical, behaviour, case and guide.
 */
package com.alrolix.android.envbook.model

enum class Type{
    LAW,STANDARD,CHEMICAL,BEHAVIOUR,CASE,GUIDE
}
