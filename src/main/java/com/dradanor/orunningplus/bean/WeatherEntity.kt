package com.dradanor.orunningplus.bean

/**
 * Current weather of one city as the weather server returns it (JSON); cod 429 means too many
 * requests.
 */
class WeatherEntity {
    var cod = 0
    var id = 0
    var name: String? = null
    var dt = 0L
    var coord: CoordBean? = null
    var main: MainBean? = null
    var sys: SysBean? = null
    var weather: List<WeatherBean>? = null

    override fun toString(): String =
        "WeatherEntity(cod=$cod, id=$id, name=$name, dt=$dt, coord=$coord, main=$main, sys=$sys, weather=$weather)"

    class CoordBean {
        var lat = 0.0
        var lon = 0.0

        override fun toString(): String = "CoordBean(lat=$lat, lon=$lon)"
    }

    class MainBean {
        var temp = 0.0
        var temp_min = 0.0
        var temp_max = 0.0

        override fun toString(): String = "MainBean(temp=$temp, temp_min=$temp_min, temp_max=$temp_max)"
    }

    class SysBean {
        var country: String? = null

        override fun toString(): String = "SysBean(country=$country)"
    }

    class WeatherBean {
        var id = 0
        var main: String? = null
        var description: String? = null

        override fun toString(): String = "WeatherBean(id=$id, main=$main, description=$description)"
    }
}
