package com.dradanor.orunningplus.function.main.today.mvp

import app.data.realmdate.TodayData

/** The Today list (TODAY_TYPE 0): the same cards as the card grid, one per row. */
class TodayAdapter(data: MutableList<TodayData>) : TodayCardAdapter(data)
