/*
 * Gson type token for the string-to-string map shape used by OSD JSON.
 */
package app.util

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringMapTypeToken : TypeToken<HashMap<String, String>>() {}
