/*
 * Collects unrelated top-level helpers that Java callers reach through the c_2 facade class,
 * several of them under short JVM names. One group works on java.lang.reflect types:
 * getGenericSupertype walks interfaces and superclasses to the generic form of a supertype,
 * resolveTypeVariable substitutes type variables against that form, and getSupertype chains the
 * two for Map subtypes, while equalTypes, containsTypeVariable and getRawType2 inspect the
 * results. Other groups parse font-family XML into FontResourcesParserCompat entries, tint and
 * configure the end icon of a TextInputLayout, blend colors in linear light, build intents for map
 * apps, the market, web pages and in-app WebActivity pages, and read process or ROM details.
 * lastClickTime is the only mutable state that a method here both reads and writes, through
 * isFastClick.
 */
@file:JvmName("c_2")

package com.bumptech.glide

import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.TooltipCompat
import androidx.core.provider.FontRequest
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import app.common.MainThreadAction
import app.util.Logger

import com.doqaus.audio.R
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.alrino.audio.data.SimpleLocation
import com.alrino.audio.ui.WebActivity
import com.alrino.audio.ui.base.BaseActivity

import com.google.gson.internal.`$Gson$Types`

import androidx.core.view.ViewCompat as ElevationCompat

import db.NamedSymbol

import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry as FontFamilyEntry
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry as FontFileEntry
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontFilesEntry
import androidx.core.content.res.FontResourcesParserCompat.ProviderResourceEntry as ProviderFontEntry

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Objects
import java.util.regex.Pattern

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import androidx.core.app.NotificationCompat.Builder as NotificationBuilder

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment as CutCorner
import com.google.android.material.shape.MaterialShapeDrawable as ElevatedShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment as RoundedCorner
import com.google.android.material.shape.ShapeAppearanceModel.Builder as ShapeBuilder

import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

import androidx.core.R.styleable as FontStyleables

import androidx.core.graphics.drawable.DrawableCompat as TintHelper

import util.StringUtils

@JvmField
var cachedValue: Int? = null

@JvmField
var productViewHolder: Any? = null

@JvmField
val noDecision = NamedSymbol("NO_DECISION", 0)

@JvmField
val samsungBrands = arrayOf("samsung")

/**
 * Zero-length arrays have no slots to change, so this one instance can be shared by any caller
 * that needs an empty Type list.
 */
@JvmField
val emptyTypes = arrayOf<Type>()


/**
 * Reduces a reflective type to the Class that erases it. A parameterized type gives its raw class,
 * and a generic array builds a zero-length array of the erased component to obtain its array
 * class, so List<String>[] becomes the class of List[]. A type variable collapses to Any (Object),
 * and a wildcard uses its first upper bound. A null type fails the requireNonNull check with the
 * message "type == null".
 */
fun getRawType2(type: Type?): Class<*> {
    Objects.requireNonNull(type, "type == null")
    return when (type) {
        is Class<*> -> type
        is ParameterizedType -> {
            val rawType = type.rawType
            if (rawType !is Class<*>) {
                // A raw type that is not a Class cannot be erased further, so it is rejected
                // without a message.
                throw IllegalArgumentException()
            } else {
                rawType
            }
        }

        is GenericArrayType -> {
            java.lang.reflect.Array.newInstance(getRawType2(
                    type.genericComponentType), 0)::class.java
        }

        is TypeVariable<*> -> {
            Any::class.java
        }

        is WildcardType -> {
            // A wildcard always reports at least one upper bound (Object for ? super X), so index
            // 0 exists.
            getRawType2(type.upperBounds[0])
        }

        else -> {
            throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + type!!.javaClass.name)
        }
    }
}
/**
 * Returns the generic form of Map as seen from c, with type variables resolved against type. For a
 * class declared as extending HashMap<String, Integer>, getGenericSupertype first reaches Map<K,
 * V> through HashMap, and resolveTypeVariable then maps K and V to String and Integer. A c that
 * does not implement Map is rejected with IllegalArgumentException.
 */
fun getSupertype(type: Type?, c: Class<*>): Type? {
    if (!Map::class.java.isAssignableFrom(c)) {
        throw IllegalArgumentException()
    }
    return resolveTypeVariable(type, c, getGenericSupertype(type, c, Map::class.java))
}

/**
 * 返回版本，如果为miui则有返回值，否则返回null
 */
fun getMiuiVersionCode(): String? {
    var reader: BufferedReader? = null
    try {
        // Only the first line of the getprop output is read. readLine returns null when the
        // process prints nothing, and an IOException from starting the process or reading also
        // gives null.
        val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code")
        reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
        val version = reader.readLine()
        reader.close()
        return version
    } catch (e: IOException) {
        return null
    } finally {
        // The reader is closed again here so that a failed read still releases it; closing an
        // already closed BufferedReader has no effect.
        if (reader != null) {
            try {
                reader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Reports whether a type still holds something unresolved. Any type variable or wildcard counts, a
 * parameterized type checks only its type arguments and not its owner, and an array checks its
 * component. List<String> gives false and List<? extends Number> gives true. Null or an unknown
 * Type implementation throws IllegalArgumentException.
 */
fun containsTypeVariable(type: Type?): Boolean {
    return when (type) {
        is Class<*> -> {
            false
        }

        is ParameterizedType -> {
            return type.actualTypeArguments.any { containsTypeVariable(it) }
        }

        is GenericArrayType -> {
            containsTypeVariable(type.genericComponentType)
        }

        is TypeVariable<*> -> {
            true
        }

        is WildcardType -> {
            true
        }

        else -> {
            val className = if (type == null) "null" else type.javaClass.name
            throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + className)
        }
    }
}
/**
 * A linear scan that returns true at the first annotation that is an instance of c; an empty array
 * gives false.
 */
fun hasAnnotation(annotations: Array<Annotation>, c: Class<*>): Boolean {
    annotations.forEach {
        if (c.isInstance(it)) {
            return true
        }
    }
    return false
}

/**
 * 防止快速点击
 */
@JvmField
var lastClickTime: Long = 0
/**
 * Reading this property has a side effect. A read 600 ms or more after the last accepted click
 * records the new time and returns false, while a quicker read returns true and leaves
 * lastClickTime alone, so the window counts from the last accepted click. After an accepted click
 * at 0 ms, a read at 400 gives true and a read at 700 gives false. elapsedRealtime is unaffected
 * by changes to the wall clock.
 */
@get:JvmName("F")
val isFastClick: Boolean
    /**
     * @return true 快速点击
     */
    get() {
        val curClickTime = SystemClock.elapsedRealtime()
        if (curClickTime - lastClickTime < 600) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }

/**
 * 是否打开了GPS
 *
 * @param context context
 * @return GPS是否打开
 */
@JvmName("G")
fun isGpsEnabled(context: Context): Boolean {
    // Only the GPS provider is checked, so having network-based location on still gives false.
    val lm = context.getSystemService(
            Context.LOCATION_SERVICE) as LocationManager
    return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * 判断是否字符串仅包含空格，注意null返回true
 *
 * @param string 字符串
 * @return `true`: 空<br></br>`false`: 不空
 */
@JvmName("H")
fun isBlank(string: String?): Boolean {
    // An empty string also counts as blank, because all over no characters is true. Whitespace is
    // judged by Character.isWhitespace, so a string of non-breaking spaces is not blank.
    if (string == null) return true
    return string.all { Character.isWhitespace(it) }
}

/**
 * 晃动
 */
@JvmName("I")
fun shakeLayout(linearLayout: LinearLayout) {
    // The CycleInterpolator with 4 cycles turns the 300 ms run into four full sine swings, so the
    // offset moves between -8 and 8 px around the start and ends back at 0.
    val obj: ObjectAnimator = ObjectAnimator.ofFloat(linearLayout, View.TRANSLATION_X.name,
            *floatArrayOf(0f, 8f))
    obj.duration = 300
    obj.interpolator = CycleInterpolator(4f)
    obj.start()
}

/**
 * Builds a scheme URI for the map app named by packageName and opens it with an ACTION_VIEW
 * intent. Latitude goes before longitude in every URI. The first branch passes the raw point and
 * declares coord_type=wgs84, the next two shift the point with wgs84ToGcj02 first, and the
 * google.navigation branch uses raw values. A package name matching none of the four leaves the
 * builder empty, so an empty URI is started.
 */
@JvmName("J")
fun openMapNavigation(context: Context, packageName: String?, lng: Double, lat: Double) {
    // step1 拼接url
    val sb = StringBuilder()
    when (packageName) {
        "com.baidu.BaiduMap" -> {
            sb.apply {
                append("baidumap://map/geocoder?location=")
                append(lat)
                append(",")
                append(lng)
                append("&coord_type=wgs84&src=")
                append(StringUtils.appContext.packageName)
            }
        }

        "com.autonavi.minimap" -> {
            val simpleLocation = wgs84ToGcj02(lng, lat)
            sb.apply {
                append("androidamap://viewReGeo?")
                append("sourceApplication=")
                append(StringUtils.appContext.packageName)
                append("&lat=")
                append(simpleLocation.latitude)
                append("&lon=")
                append(simpleLocation.longitude)
                append("&dev=0")
            }
        }

        "com.tencent.map" -> {
            val simpleLocation = wgs84ToGcj02(lng, lat)
            sb.apply {
                append("qqmap://map/")
                append("routeplan?type=drive")
                append("&fromcoord=CurrentLocation")
                append("&tocoord=")
                append(simpleLocation.latitude)
                append(",")
                append(simpleLocation.longitude)
                append("&referer=YOUR_TENCENT_MAP_KEY")
            }
        }

        "com.google.android.apps.maps" -> {
            sb.apply {
                append("google.navigation:q=")
                append(lat)
                append(",")
                append(lng)
            }
        }


    }
    // step2 创建Intent
    val intent = Intent()
    intent.action = "android.intent.action.VIEW"
    intent.addCategory("android.intent.category.DEFAULT")
    // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context, such as the
    // application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.data = Uri.parse(sb.toString())
    try {
        context.startActivity(intent)
    } catch (ignored: ActivityNotFoundException) {
        val appContext = StringUtils.appContext
        val message = StringUtils.appContext.getString(R.string.no_map_app)
        // The toast is posted to the main looper because this context may not be on a looper
        // thread. d_2.k is cancelled first.
        d_2.k?.cancel()
        Handler(Looper.getMainLooper()).post(MainThreadAction(appContext, message, 0, 6))
    }
}
fun jumpToMarket(activity: BaseActivity<*>) {
    val uri = Uri.parse("market://details?id=" + activity.packageName)
    val it = Intent(Intent.ACTION_VIEW, uri)
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        activity.startActivity(it)
    } catch (exc: ActivityNotFoundException) {
        Logger.log("jumpMarket ", exc.message)
    }
}

/**
 * Opens WebActivity on the server's privacy page, using ApiClient.host() as the base. The language
 * property of the object returned by d_2.S(context) becomes the lang query parameter, and en is
 * used when it is empty. The title and url extras are the keys the activity is started with here.
 */
@JvmName("L")
fun openPrivacyPolicy(context: Context) {
    val intent = Intent(context, WebActivity::class.java)
    var lang = d_2.S(context).language
    val url = if (StringUtils.isEmpty(lang)) {
        "${app.api.ApiClient.host()}/index.php/home/web/privacy?lang=en"
    } else {
        "${app.api.ApiClient.host()}/index.php/home/web/privacy?lang=$lang"
    }
    intent.putExtra("title", context.getString(R.string.privacy_policy))
    intent.putExtra("url", url)
    context.startActivity(intent)
}

/**
 * Follows the same flow as openPrivacyPolicy, but points at the serviceAgree page with the user
 * agreement title. A change to the language handling has to be made in both.
 */
@JvmName("M")
fun openUserAgreement(context: Context) {
    val intent = Intent(context, WebActivity::class.java)
    var lang = d_2.S(context).language
    val url = if (StringUtils.isEmpty(lang)) {
        "${app.api.ApiClient.host()}/index.php/home/web/serviceAgree?lang=en"
    } else {
        "${app.api.ApiClient.host()}/index.php/home/web/serviceAgree?lang=$lang"
    }
    intent.putExtra("title", context.getString(R.string.user_agreement))
    intent.putExtra("url", url)
    context.startActivity(intent)
}

/**
 * Hands url to whatever app handles ACTION_VIEW for it. An empty url returns without starting
 * anything, and a missing handler is only logged. The activity context needs no NEW_TASK flag.
 */
@JvmName("N")
fun openWebBrowser(activity: BaseActivity<*>, url: String?) {
    if (StringUtils.isEmpty(url)) {
        return
    }
    val uri = Uri.parse(url)
    val it = Intent(Intent.ACTION_VIEW)
    it.data = uri
    try {
        activity.startActivity(it)
    } catch (exc: ActivityNotFoundException) {
        Logger.log("AppUtil", "jumpWebBrowser Exception")
    }
}

/**
 * Formats the message with String.format and appends a line naming the method as
 * DeclaringClass.method; e becomes the cause and may be null. The exception is returned, not
 * thrown, so the caller decides whether to throw it.
 */
fun buildMethodError(method: Method, e: Exception?, format: String,
        vararg args: Any?): IllegalArgumentException {
    val message = String.format(format, *args)
    return IllegalArgumentException(message + "\n    for method " + method.declaringClass
            .simpleName + "." + method.name, e)
}
/**
 * Appends a 1-based parameter position to the format before formatting, so index 0 produces
 * "(parameter #1)"; no cause is attached.
 */
fun buildParameterError(method: Method, index: Int, format: String,
        vararg args: Any?): IllegalArgumentException {
    return buildMethodError(method, null, "$format (parameter #${index + 1})",
            *args)
}


/**
 * Works like buildParameterError but keeps e as the cause.
 */
fun buildParameterErrorWithCause(method: Method, e: Exception?,
        index: Int, format: String, vararg args: Any?): IllegalArgumentException {
    return buildMethodError(method, e, "$format (parameter #${index + 1})",
            *args)
}

/**
 * Reads a font resource XML from the current parser position. A font-family whose three strings at
 * indexes 0, 4 and 5 are all present becomes a provider entry, built from a FontRequest with
 * certificates from loadDecodedArrays. Otherwise each child font element becomes a file entry, and
 * a family with none gives null. Child elements other than font are skipped whole with
 * skipSubTree.
 */
fun parseFontFamily(xmlPullParser: XmlResourceParser, resources: Resources): FontFamilyEntry? {
    var next = xmlPullParser.next()
    // Passes over comments, text and other events until the first start tag; reaching the end of
    // the document first throws "No start tag found".
    while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
        next = xmlPullParser.next()
    }
    if (next != XmlPullParser.START_TAG) {
        throw XmlPullParserException("No start tag found")
    }
    // require fails with XmlPullParserException when the root element is not font-family.
    xmlPullParser.require(XmlPullParser.START_TAG, null, "font-family")
    if (xmlPullParser.name != "font-family") {
        skipSubTree(xmlPullParser)
        return null
    }
    val obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlPullParser), FontStyleables.FontFamily)
    val string = obtainAttributes.getString(0)
    val string2 = obtainAttributes.getString(4)
    val string3 = obtainAttributes.getString(5)
    val resourceId = obtainAttributes.getResourceId(1, 0)
    // Defaults apply when an attribute is absent: 1 for the first integer, 500 for the second, and
    // resource id 0, which loadDecodedArrays turns into an empty certificate list.
    val integer = obtainAttributes.getInteger(2, 1)
    val integer2 = obtainAttributes.getInteger(3, 500)
    val string4 = obtainAttributes.getString(6)
    // The TypedArray is recycled only after all values have been copied out, and before the
    // children are read.
    obtainAttributes.recycle()
    if (string != null && string2 != null && string3 != null) {
        // A provider family ignores its children: every child is skipped up to the family's end
        // tag.
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            skipSubTree(xmlPullParser)
        }
        return ProviderFontEntry(FontRequest(string, string2, string3,
                loadDecodedArrays(resources, resourceId)), integer, integer2, string4)
    }
    val arrayList = ArrayList<FontFileEntry>()
    // Iterates direct children until the family's end tag. Each child is consumed either by
    // skipSubTree or, for font, by the inner loop, so the parser is back at the family level on
    // every pass.
    while (xmlPullParser.next() != XmlPullParser.END_TAG) {
        if (xmlPullParser.eventType == XmlPullParser.START_TAG) {
            if (xmlPullParser.name != "font") {
                skipSubTree(xmlPullParser)
            } else {
                val obtainAttributes2 = resources.obtainAttributes(
                        Xml.asAttributeSet(xmlPullParser),
                        FontStyleables.FontFamilyFont)
                // Each attribute is looked up in two slots, preferring the first index in each
                // pair when it has a value: 8 over 1, 6 over 2, 9 over 3, 7 over 4 and 5 over 0.
                // Weight defaults to 400, and the italic flag is true only when the value read
                // equals 1.
                val dimension = if (obtainAttributes2.hasValue(8)) 8 else 1
                val int = obtainAttributes2.getInt(dimension, 400)
                val dimension2 =
                        1 == obtainAttributes2.getInt(if (obtainAttributes2.hasValue(
                                        6
                                )) 6 else 2, 0)
                val dimension3 = if (obtainAttributes2.hasValue(9)) 9 else 3
                val dimension4 = if (obtainAttributes2.hasValue(7)) 7 else 4
                val string5 = obtainAttributes2.getString(dimension4)
                val int2 = obtainAttributes2.getInt(dimension3, 0)
                val dimension5 = if (obtainAttributes2.hasValue(5)) 5 else 0
                val resourceId2 = obtainAttributes2.getResourceId(dimension5, 0)
                // The same slot supplies both the resource id and the file name string.
                val string6 = obtainAttributes2.getString(dimension5)
                obtainAttributes2.recycle()
                // Any nested content of a font element is skipped, so the next outer next() reads
                // a sibling or the family's end tag.
                while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                    skipSubTree(xmlPullParser)
                }
                // string6!! throws NullPointerException when the font element has no value in that
                // slot.
                arrayList.add(FontFileEntry(string6!!, int, dimension2, string5, int2, resourceId2))
            }
        }
    }
    return if (arrayList.isNotEmpty()) FontFilesEntry(arrayList.toTypedArray()) else null
}

/**
 * Runs the Room query with no cancellation signal. The returned cursor is owned by the caller, who
 * must close it.
 */
@JvmName("S")
fun queryDatabase(db: RoomDatabase, sqLiteQuery: RoomSQLiteQuery): Cursor? {
    return db.query(sqLiteQuery, null as CancellationSignal?)
}

/**
 * Turns an array resource of Base64 strings into byte arrays, shaped as a list of lists. When the
 * first element's type is 1, every element is read as a resource id of its own string array and
 * gives one inner list, and ids of 0 are skipped. Otherwise resource i itself is read as a single
 * string array and gives one inner list. Id 0 or an empty array gives an empty list.
 */
fun loadDecodedArrays(resources: Resources, i: Int): List<List<ByteArray>> {
    if (i == 0) {
        return emptyList()
    }
    val obtainTypedArray = resources.obtainTypedArray(i)
    try {
        if (obtainTypedArray.length() == 0) {
            return emptyList()
        }
        val arrayList = ArrayList<List<ByteArray>>()
        if (obtainTypedArray.getType(0) == 1) {
            for (i2 in 0 until obtainTypedArray.length()) {
                val typedArray = obtainTypedArray
                val resourceId = typedArray.getResourceId(i2, 0)
                if (resourceId != 0) {
                    val stringArray = resources.getStringArray(resourceId)
                    val arrayList2 = ArrayList<ByteArray>()
                    for (str in stringArray) {
                        arrayList2.add(Base64.decode(str, 0))
                    }
                    arrayList.add(arrayList2)
                }
            }
        } else {
            val stringArray2 = resources.getStringArray(i)
            val arrayList3 = ArrayList<ByteArray>()
            for (str2 in stringArray2) {
                arrayList3.add(Base64.decode(str2, 0))
            }
            arrayList.add(arrayList3)
        }
        return arrayList
    } finally {
        // Recycling in finally returns the TypedArray even when a decode throws, and also on the
        // early empty return.
        obtainTypedArray.recycle()
    }
}

/**
 * Picks one color from a stateful list by matching the combined states of the layout and the
 * button, then applies it as a fixed single-color tint. Stateless lists and a missing drawable
 * leave the icon untouched. Because the tint is fixed, it has to be recomputed whenever either
 * state changes.
 */
fun tintIconFromState(layout: TextInputLayout, button: CheckableImageButton,
        list: ColorStateList?) {
    val drawable = button.drawable
    if (drawable != null && list != null && list.isStateful) {
        val drawableState = layout.drawableState
        val drawableState2 = button.drawableState
        val length: Int = drawableState.size
        // Concatenates the two state sets: copyOf pads the layout's states with zeros and the
        // button's states fill the tail, so [a, b] and [c] give [a, b, c].
        val copyOf =  drawableState.copyOf(drawableState.size + drawableState2.size)
        System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.size)
        val colorForState = list.getColorForState(copyOf, list.defaultColor)
        // mutate keeps the tint from spreading to other drawables that share the same constant
        // state.
        val mutate = drawable.mutate()
        TintHelper.setTintList(mutate, ColorStateList.valueOf(colorForState))
        button.setImageDrawable(mutate)
    }
}

/**
 * Resolves attribute i against the context's theme and follows references to the final value; null
 * means the theme does not define the attribute.
 */
fun resolveThemeAttribute(context: Context, i: Int): TypedValue? {
    val typedValue = TypedValue()
    return if (context.theme.resolveAttribute(i, typedValue, true)) {
        typedValue
    } else null
}

/**
 * Replaces type variables inside variable with the arguments they take when seen from type, whose
 * raw class is c. A type variable is looked up in c's generic supertype for its declaring class,
 * replaced by the argument at its position, and then resolved again. Arrays, parameterized types
 * and wildcards are rebuilt through Gson's type helpers only when a part changed; otherwise the
 * same instance comes back. An identity comparison (===) is what signals a change throughout.
 */
fun resolveTypeVariable(type: Type?, c: Class<*>, variable: Type?): Type? {
    var typeToResolve = variable
    return if (typeToResolve is TypeVariable<*>) {
        var resolved: Type? = typeToResolve
        // A variable declared by a method or constructor has no Class as its declaration and stays
        // unresolved.
        val genericDeclaration = typeToResolve.genericDeclaration as? Class<*>
        if (genericDeclaration != null) {
            val supertype = getGenericSupertype(type, c, genericDeclaration)
            // If the supertype comes back raw, as a plain Class, the variable stays as it is.
            if (supertype is ParameterizedType) {
                val parameters = genericDeclaration.typeParameters
                var i = -1
                var i2 = 0
                while (true) {
                    if (i2 >= parameters.size) {
                        break
                    }
                    if (typeToResolve == parameters[i2]) {
                        i = i2
                        break
                    }
                    i2++
                }
                // A variable is always among its own declaration's typeParameters, so failing to
                // find it is treated as impossible and throws.
                if (i < 0) {
                    throw NoSuchElementException()
                }
                resolved = supertype.actualTypeArguments[i]
            }
        }
        // keep resolving until the type no longer maps to another variable
        if (resolved === typeToResolve) typeToResolve else resolveTypeVariable(type, c, resolved)
    } else if (typeToResolve is Class<*> && typeToResolve.isArray) {
        val componentType = typeToResolve.componentType
        val resolveTypeVariable = resolveTypeVariable(type, c, componentType)
        // A Class array such as String[] has no variables of its own; it is rebuilt only when its
        // component resolved to something else.
        if (componentType === resolveTypeVariable) typeToResolve else `$Gson$Types`.arrayOf(resolveTypeVariable)
    } else if (typeToResolve is GenericArrayType) {
        val genericComponentType = typeToResolve.genericComponentType
        val resolveTypeVariable2 = resolveTypeVariable(type, c, genericComponentType)
        if (genericComponentType === resolveTypeVariable2) typeToResolve else `$Gson$Types`.arrayOf(resolveTypeVariable2)
    } else {
        if (typeToResolve is ParameterizedType) {
            val parameterizedType = typeToResolve as ParameterizedType
            val ownerType = parameterizedType.ownerType
            val resolveTypeVariable3 = resolveTypeVariable(type, c, ownerType)
            // z records whether anything changed. The owner is resolved first so that a change
            // there counts too.
            var z = resolveTypeVariable3 !== ownerType
            val actualTypeArguments = parameterizedType.actualTypeArguments
            var i3 = 0
            var actualTypeArguments2 = actualTypeArguments
            val length = actualTypeArguments.size
            while (i3 < length) {
                val resolveTypeVariable4 = resolveTypeVariable(type, c, actualTypeArguments2[i3])
                if (resolveTypeVariable4 !== actualTypeArguments2[i3]) {
                    if (!z) {
                        // Copy-on-write: the argument array is cloned only at the first changed
                        // argument, so an unchanged type keeps sharing its array and is returned
                        // as is. For Map<K, V> with K resolving to String, the copy becomes
                        // [String, V], and V is then resolved inside the copy.
                        actualTypeArguments2 = actualTypeArguments2.copyOf()
                        z = true
                    }
                    actualTypeArguments2[i3] = resolveTypeVariable4
                }
                i3++
            }
            if (z) `$Gson$Types`.newParameterizedTypeWithOwner(resolveTypeVariable3,
                    parameterizedType.rawType, *actualTypeArguments2) else typeToResolve
        } else if (typeToResolve !is WildcardType) {
            typeToResolve
        } else {
            val wildcardType = typeToResolve
            val lowerBounds = wildcardType.lowerBounds
            val upperBounds = wildcardType.upperBounds
            // `? super X` keeps Object as its upper bound and the resolved X as its lower bound. A
            // plain `? extends X` gets no lower bounds.
            if (lowerBounds.size == 1) {
                val resolveTypeVariable5 = resolveTypeVariable(type, c, lowerBounds[0])
                if (resolveTypeVariable5 !== lowerBounds[0]) {
                    `$Gson$Types`.supertypeOf(resolveTypeVariable5)
                } else typeToResolve
            } else if (upperBounds.size != 1) {
                typeToResolve
            } else {
                val resolveTypeVariable6 = resolveTypeVariable(type, c, upperBounds[0])
                if (resolveTypeVariable6 !== upperBounds[0]) {
                    `$Gson$Types`.subtypeOf(resolveTypeVariable6)
                } else {
                    typeToResolve
                }
            }
        }
    }
}

/**
 * Returns the theme's value when attribute i resolves to a value of type 18, reading any non-zero
 * data as true. Any other type, or a missing attribute, returns the default z.
 */
fun getBooleanFromTheme(context: Context, i: Int, z: Boolean): Boolean {
    val resolveThemeAttribute = resolveThemeAttribute(context, i)
    if (resolveThemeAttribute != null && resolveThemeAttribute.type == 18) {
        return resolveThemeAttribute.data != 0
    }
    return z
}

/**
 * Works like resolveThemeAttribute but throws IllegalArgumentException, naming str and the
 * attribute's resource name, when the theme lacks the value. getResourceName itself throws
 * Resources.NotFoundException for an invalid id.
 */
@JvmName("Y")
fun requireThemeAttribute(context: Context, i: Int, str: String): TypedValue {
    val resolveThemeAttribute = resolveThemeAttribute(context, i)
    if (resolveThemeAttribute != null) {
        return resolveThemeAttribute
    }
    throw IllegalArgumentException(String.format(
            "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
            str, context.resources.getResourceName(i)))
}

/**
 * Recomputes the button's interaction flags from its current click listener and the given
 * long-click listener; the listener itself is not installed here. The button is focusable when
 * either listener is present, clickable and pressable only with a click listener, and its
 * accessibility importance is 1 when focusable and 2 otherwise. Because it reads
 * hasOnClickListeners, it must run after any click listener is set.
 */
fun setIconLongClickListener(button: CheckableImageButton,
        onLongClickListener: View.OnLongClickListener?) {
    val hasOnClickListeners = button.hasOnClickListeners()
    val z2 = hasOnClickListeners || onLongClickListener != null
    button.setFocusable(z2)
    button.isClickable = hasOnClickListeners
    button.isPressable = hasOnClickListeners
    button.setLongClickable(onLongClickListener != null)
    val importantForAccessibility =
            if (false!=z2) 1 else 2
    button.importantForAccessibility = importantForAccessibility
}

/**
 * Applies the sRGB decoding curve to a channel in 0..1: a linear segment at or below 0.04045, and
 * a 2.4 power curve above it. For example, 0.5 maps to about 0.214.
 */
fun srgbToLinear(f: Float): Float {
    return if (f <= 0.04045f) f / 12.92f else Math.pow(((f + 0.055f) / 1.055f).toDouble(),
            2.4000000953674316).toFloat()
}

/**
 * Sums the elevation of every ancestor that is a View, stopping at the first parent that is not a
 * View, such as the view root, and stores the total on the drawable. When the overlay is disabled
 * nothing is updated and the old value stays.
 */
fun updateParentElevation(view: View, drawable: ElevatedShapeDrawable) {
    if (drawable.isElevationOverlayEnabled) {
        var f = 0.0f
        var parent = view.parent
        while (parent is View) {
            f += ElevationCompat.getElevation(parent as View)
            parent = (parent as View).parent
        }
        drawable.parentAbsoluteElevation = f
    }
}

/**
 * Inverse of srgbToLinear: linear at or below 0.0031308, else 1.055 times f to the power 1/2.4,
 * minus 0.055. For example, 0.214 maps back to about 0.5.
 */
fun linearToSrgb(f: Float): Float {
    return if (f <= 0.0031308f) f * 12.92f else (Math.pow(f.toDouble(),
            0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
}

/**
 * From API 26 the platform tooltip property is set directly; earlier versions go through
 * TooltipCompat.
 */
fun setTooltipText(view: View, str: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) {
        view.tooltipText = str
        return
    }
    TooltipCompat.setTooltipText(view, str)
}

/**
 * Adds f2 once for each item after the first: i = 3 gives f + 2·f2, and i of 0 or 1 gives f.
 */
fun computeStackedOffset(f: Float, f2: Float, i: Int): Float {
    return (f + (Math.max(0, i - 1) * f2))
}

/**
 * Call with the parser on a START_TAG. The depth starts at 1, and the loop stops right after the
 * matching END_TAG, leaving the parser on that end tag. Starting on a in <a><b/></a>, the depth
 * goes to 2 at b's start, 1 at b's end and 0 at a's end. A null parser throws at the first next().
 */
fun skipSubTree(xmlPullParser: XmlResourceParser?) {
    var next: Int
    var i = 1
    while (i > 0) {
        next = xmlPullParser!!.next()
        if (next == XmlPullParser.START_TAG) {
            i++
        } else if (next == XmlPullParser.END_TAG) {
            i--
        }
    }
}

/**
 * Sets span any over [i, i2) with flags 33, first removing spans of the same class that have
 * exactly the same bounds and flags 33, so repeated calls do not stack duplicates. Spans of that
 * class with other bounds or flags are kept.
 */
fun setUniqueSpan(spannableStringBuilder: SpannableStringBuilder, any: Any,
        i: Int, i2: Int) {
    val spanArr = spannableStringBuilder.getSpans(i, i2, any::class.java)
    for (i3 in spanArr.indices){
        if (spannableStringBuilder.getSpanStart(spanArr[i3]) == i && spannableStringBuilder.getSpanEnd(
                        spanArr[i3]) == i2 && spannableStringBuilder.getSpanFlags(spanArr[i3]) == 33) {
            spannableStringBuilder.removeSpan(spanArr[i3])
        }
    }
    spannableStringBuilder.setSpan(any, i, i2, 33)
}

/**
 * Rethrows VM errors, ThreadDeath and linkage errors so that a catch-all handler does not swallow
 * them. Any other throwable, or null, returns normally and the caller carries on.
 */
fun rethrowIfFatal(th: Throwable?) {
    if (th is VirtualMachineError) {
        throw (th as VirtualMachineError?)!!
    } else if (th is ThreadDeath) {
        throw (th as ThreadDeath?)!!
    } else if (th is LinkageError) {
        throw (th as LinkageError?)!!
    }
}

/**
 * Adds half of f2 when i is positive: f = 10, f2 = 6 and i = 1 give 13, while an i of 0 or less
 * returns f unchanged.
 */
fun computeCenteredOffset(f: Float, f2: Float, i: Int): Float {
    var f = f
    if (i > 0) {
        f = f + (f2 / 2.0f)
    }
    return f
}

/**
 * Classes use getName, so nested classes appear with $ and arrays in JVM form such as
 * [Ljava.lang.String;. Other types use their toString.
 */
fun typeName(type: Type): String? {
    return if (type is Class<*>) (type as Class<*>).getName() else type!!.toString()
}

/**
 * Unlike tintIconFromState, a stateless list is applied as is and a null list clears the tint;
 * mode is applied when given. If the button has no drawable, nothing is tinted and
 * setImageDrawable is not called. The drawable is reset only when mutate returned a different
 * instance.
 */
fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton,
        list: ColorStateList?, mode: PorterDuff.Mode?) {
    var mutate: Drawable? = button.drawable
    if (mutate != null) {
        mutate = mutate.mutate()
        if (list != null && list.isStateful) {
            val drawableState = layout.drawableState
            val drawableState2 = button.drawableState
            val length = drawableState.size
            val copyOf = drawableState.copyOf(drawableState.size + drawableState2.size)
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.size)
            TintHelper.setTintList(mutate,
                    ColorStateList.valueOf(list.getColorForState(copyOf, list.defaultColor)))
        } else {
            TintHelper.setTintList(mutate, list)
        }
        if (mode != null) {
            TintHelper.setTintMode(mutate, mode)
        }
    }
    if (button.drawable !== mutate) {
        button.setImageDrawable(mutate)
    }
}

/**
 * For a positive i, returns f2 plus half of f3 and ignores f; otherwise returns f. For example, f
 * = 1, f2 = 10, f3 = 6 and i = 2 give 13.
 */
fun computeCenteredOffsetWithBase(f: Float, f2: Float, f3: Float, i: Int): Float {
    return if (i > 0) {
        f2 + (f3 / 2.0f)
    } else f
}

/**
 * Writes two lowercase hex digits per byte. %02x formats a negative Byte as unsigned, so -1
 * becomes ff, and an empty array gives an empty string.
 */
fun toHexString(bytes: ByteArray): String {
    val hexChars = StringBuilder(bytes.size * 2)
    for (b in bytes) {
        hexChars.append(String.format("%02x", b))
    }
    return hexChars.toString()
}

private val a = 6378245.0
private val ee = 0.00669342162296594323

/**
 * Shifts a point by offsets from transformLng and transformLat, both evaluated relative to (105,
 * 35). Those offsets are then converted to degrees by dividing by radii built from a and ee at
 * this latitude: the longitude uses the parallel's radius (with cos of the latitude) and the
 * latitude uses the meridian's. The input is not checked against any region, so every point is
 * shifted.
 */
fun wgs84ToGcj02(lng: Double, lat: Double): SimpleLocation {
    val dLng = transformLng(lng - 105.0, lat - 35.0)
    val dLat = transformLat(lng - 105.0, lat - 35.0)
    val radLat = lat / 180.0 * Math.PI
    var magic = sin(radLat)
    magic = 1 - ee * magic * magic
    val sqrtMagic = sqrt(magic)
    val lngA = dLng * 180.0 / (a / sqrtMagic * cos(radLat) * Math.PI)
    val latA = dLat * 180.0 / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI)
    return SimpleLocation(lng + lngA, lat + latA)
}
/**
 * A polynomial in the shifted coordinates plus three pairs of sine terms, each pair scaled by 2/3.
 */
private fun transformLng(lng: Double, lat: Double): Double {
    var ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * sqrt(abs(lng))
    ret += (20.0 * sin(6.0 * lng * Math.PI) + 20.0 * sin(2.0 * lng * Math.PI)) * 2.0 / 3.0
    ret += (20.0 * sin(lng * Math.PI) + 40.0 * sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0
    ret += (150.0 * sin(lng / 12.0 * Math.PI) + 300.0 * sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0
    return ret
}
/**
 * Shares the first sine pair on longitude with transformLng, but the polynomial differs and the
 * last two pairs use latitude instead of longitude.
 */
private fun transformLat(lng: Double, lat: Double): Double {
    var ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * sqrt(abs(lng))
    ret += (20.0 * sin(6.0 * lng * Math.PI) + 20.0 * sin(2.0 * lng * Math.PI)) * 2.0 / 3.0
    ret += (20.0 * sin(lat * Math.PI) + 40.0 * sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0
    ret += (160.0 * sin(lat / 12.0 * Math.PI) + 320 * sin(lat * Math.PI / 30.0)) * 2.0 / 3.0
    return ret
}

/**
 * Checks the key before the value, so when both are null the message reports a null key; the value
 * is printed into that message.
 */
@JvmName("h")
fun requireNonNullEntry(obj: Any?, obj1: Any?) {
    if (obj == null) {
        throw NullPointerException(("null key in entry: null=" + obj1))
    } else if (obj1 == null) {
        throw NullPointerException(("null value in entry: " + obj + "=null"))
    }
}

/**
 * require throws IllegalArgumentException with a message such as "size cannot be negative but was:
 * -1"; zero passes.
 */
fun checkNonNegative(i: Int, str: String?) {
    require(i >= 0) { "$str cannot be negative but was: $i" }
}

/**
 * Rejects only primitive classes such as int. A primitive array such as int[] is not itself
 * primitive and passes.
 */
fun checkNotPrimitive(type: Type?) {
    if (type is Class<*> && type.isPrimitive) {
        throw IllegalArgumentException()
    }
}

/**
 * Maps 0 to 6 to the listed scale types. Any other value, including a negative one, falls back to
 * CENTER, so the result is never null despite the nullable return type.
 */
fun scaleTypeFromXml(i: Int): ImageView.ScaleType? {
    return when (i) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        4 -> ImageView.ScaleType.CENTER
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }
}

/**
 * An IntArray is widened element by element into a new LongArray. A LongArray is returned as the
 * same instance, so writes to the result change the input. Any other Serializable gives null.
 */
fun toLongArray(serializable: Serializable): LongArray? {
    if (serializable is IntArray) {
        val intArr: IntArray = serializable as IntArray
        return LongArray(intArr.size) { i -> intArr[i].toLong() }
    } else if (serializable is LongArray) {
        return serializable as LongArray
    }
    return null
}

/**
 * Only the upper bound is checked: a toIndex equal to size passes, as it would for an exclusive
 * end.
 */
fun checkToIndex(i: Int, i2: Int) {
    if (i > i2) {
        throw IndexOutOfBoundsException("toIndex ($i) is greater than size ($i2).")
    }
}

/**
 * 1 gives a cut corner; every other value, including 0, gives a rounded corner.
 */
fun createStrategy(i: Int): CornerTreatment? {
    return when (i) {
        1 -> CutCorner()
        else -> return RoundedCorner()
    }
}

fun createEmptyBuilder(): ShapeBuilder? {
    return ShapeBuilder()
}

/**
 * Builds a minimal notification with a fixed title and the app's small icon. On API 26 and up, the
 * low-importance channel is created only when the system does not have it yet, and the builder
 * gets a zero vibration pattern, no sound and no defaults, so the notification stays silent. Below
 * 26 the channel-less builder is used.
 */
fun createMusicNotification(context: Context): Notification {
    val build: Notification
    val b: NotificationBuilder
    if (Build.VERSION.SDK_INT >= 26) {
        val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel("com.lzx.starrysky.MUSIC_CHANNEL_ID") == null) {
            notificationManager.createNotificationChannel(
                    NotificationChannel("com.lzx.starrysky.MUSIC_CHANNEL_ID",
                            context.getString(R.string.notification_channel),
                            NotificationManager.IMPORTANCE_LOW).apply {
                        description = context.getString(R.string.notification_channel_description)
                    })
        }
        b = NotificationBuilder(context, "com.lzx.starrysky.MUSIC_CHANNEL_ID")
        b.setVibrate(longArrayOf(0L))
        b.setSound(null)
        b.setDefaults(0)
    } else {
        b = NotificationBuilder(context)
    }
    b.setContentTitle("防止崩溃notification")
    b.setSmallIcon(R.drawable.ic_notification)
    build = b.build()
    return build
}

/**
 * All trigger names are collected first, and the dropping happens only afterwards, so the cursor
 * over sqlite_master is closed before the schema changes. Only triggers whose names start with
 * room_fts_content_sync_ are dropped, and IF EXISTS makes a repeated run harmless.
 */
@JvmName("q")
fun dropFtsSyncTriggers(db: SqlDatabase) {
    val triggerNames = buildList<String> {
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                add(cursor.getString(0))
            }
        }
    }
    triggerNames.forEach { triggerName ->
        if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
        }
    }
}

/**
 * True for the same reference, including when both are null. Otherwise obj1 must be non-null and
 * equal to obj2; equals is called on obj1 only.
 */
@JvmName("r")
fun equalsNullSafe(obj1: Any?, obj2: Any?): Boolean {
    return obj1 === obj2 || (obj1 != null && obj1 == obj2)
}

/**
 * Compares types by structure rather than by implementation class, so a JDK ParameterizedType and
 * one built by Gson can be equal. Parameterized types need equal owners (two null owners count as
 * equal), equal raw types and equal argument arrays. Wildcards compare both bound arrays, and type
 * variables need the same declaration object and the same name. Elements inside arrays are
 * compared with each Type's own equals, not with this method.
 */
fun equalTypes(type: Type?, type2: Type?): Boolean {
    if (type === type2) {
        return true
    }
    if (type is Class<*>) {
        return type == type2
    } else if (type is ParameterizedType) {
        if (type2 !is ParameterizedType) {
            return false
        }
        val ownerType = (type as ParameterizedType).ownerType
        val ownerType2 = (type2 as ParameterizedType).ownerType
        return (ownerType === ownerType2 || (ownerType != null && ownerType == ownerType2)) && type.rawType == (type2 as ParameterizedType).rawType && type.actualTypeArguments.contentEquals(
                type2.actualTypeArguments)
    } else if (type is GenericArrayType) {
        if (type2 !is GenericArrayType) {
            return false
        }
        return equalTypes((type as GenericArrayType).genericComponentType,
                (type2 as GenericArrayType).genericComponentType)
    } else if (type is WildcardType) {
        if (type2 !is WildcardType) {
            return false
        }
        return (type as WildcardType).upperBounds.contentEquals(
                (type2 as WildcardType).upperBounds) && (type as WildcardType).lowerBounds.contentEquals(
                (type2 as WildcardType).lowerBounds)
    } else if (type !is TypeVariable<*>) {
        return false
    } else {
        if (type2 !is TypeVariable<*>) {
            return false
        }
        return (type as TypeVariable<*>).genericDeclaration === (type2 as TypeVariable<*>).genericDeclaration && type.getName().equals(
                (type2 as TypeVariable<*>).getName())
    }
}

/**
 * Interpolates two ARGB colors by fraction f. The RGB channels are converted to linear light,
 * mixed and converted back to sRGB, while alpha is mixed directly; f = 0 gives the first color, f
 * = 1 the second, and equal colors return at once. Blending opaque black and white at 0.5 gives
 * about 188 per channel rather than 128, because the midpoint is taken in linear light.
 */
fun blendColors(colorInt: Int, f: Float, colorInt2: Int): Int {
    if (colorInt == colorInt2) {
        return colorInt
    }
    val alpha = (colorInt shr 24 and 255).toFloat() / 255.0f
    val startRed = srgbToLinear((colorInt shr 16 and 255).toFloat() / 255.0f)
    val startGreen = srgbToLinear((colorInt shr 8 and 255).toFloat() / 255.0f)
    val startBlue = srgbToLinear((colorInt and 255).toFloat() / 255.0f)
    val endRed = srgbToLinear((colorInt2 shr 16 and 255).toFloat() / 255.0f)
    val endGreen = srgbToLinear((colorInt2 shr 8 and 255).toFloat() / 255.0f)
    val endBlue = srgbToLinear((colorInt2 and 255).toFloat() / 255.0f)
    val blendedAlpha = alpha + f * ((colorInt2 shr 24 and 255).toFloat() / 255.0f - alpha)
    val blendedRed = startRed + f * (endRed - startRed)
    val blendedGreen = startGreen + f * (endGreen - startGreen)
    val blendedBlue = startBlue + f * (endBlue - startBlue)
    // Each channel is rounded back to 0..255 and packed as A<<24 | R<<16 | G<<8 | B.
    return Math.round(255.0f * linearToSrgb(blendedBlue)) or (Math.round(255.0f * blendedAlpha) shl 24) or (Math.round(
            255.0f * linearToSrgb(blendedRed)) shl 16) or (Math.round(
            255.0f * linearToSrgb(blendedGreen)) shl 8)
}

/**
 * Searches only the children of view, not view itself. Each child's findViewById, which checks the
 * child and its descendants, runs in order and the first hit wins. A view that is not a ViewGroup
 * gives null.
 */
@JvmName("u")
fun findChildViewById(view: View?, id: Int): View? {
    return if (view !is ViewGroup) null else (0 until view.childCount).firstNotNullOfOrNull {
        (view as ViewGroup).getChildAt(it).findViewById<View>(id)
    }

}

/**
 * Tries three sources in order and keeps the first non-empty result: the first line of
 * /proc/<pid>/cmdline, then the entry with this pid among ActivityManager's running processes,
 * then a reflective getProcessName call through the application's mLoadedApk and mActivityThread.
 * If all three fail, the result is an empty string, or null when the reflective call returns null.
 */
fun getProcessName(): String? {
    var fallbackName: String? = ""
    var processName: String?
    try {
        val file = File("/proc/" + android.os.Process.myPid() + "/" + "cmdline")
        val mBufferedReader = BufferedReader(FileReader(file))
        // Trimming strips leading and trailing characters at or below space, which includes NUL
        // padding. A null line throws inside the try and falls through to the next source.
        processName = mBufferedReader.readLine().trim { it <= ' ' }
        mBufferedReader.close()
    } catch (e: Exception) {
        e.printStackTrace()
        processName = ""
    }
    if (TextUtils.isEmpty(processName)) {
        processName = run {
            try {
                val activityManager = StringUtils.appContext.getSystemService("activity") as ActivityManager?
                if (activityManager != null) {
                    val runningAppProcesses = activityManager.runningAppProcesses
                    if (runningAppProcesses != null && runningAppProcesses.size != 0) {
                        val myPid = android.os.Process.myPid()
                        for (info in runningAppProcesses) {
                            if (info.pid == myPid) {
                                val name = info.processName
                                if (name != null) {
                                    return@run name
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            ""
        }
        if (TextUtils.isEmpty(processName)) {
            try {
                val application = StringUtils.appContext
                val loadedApkField = application.javaClass.getField("mLoadedApk")
                loadedApkField.isAccessible = true
                val loadedApk = loadedApkField[application]
                val activityThreadField = loadedApk.javaClass.getDeclaredField("mActivityThread")
                activityThreadField.isAccessible = true
                val activityThread = activityThreadField[loadedApk]
                val packageNameMethod = activityThread.javaClass.getDeclaredMethod("getProcessName")
                fallbackName = packageNameMethod.invoke(activityThread) as String?
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Whatever the reflective step produced is returned as is, whether a name, null or the
            // empty default.
            processName = fallbackName
        }
    }
    return processName
}

/**
 * An empty list returns without doing anything, and the list is never modified.
 */
fun assertEmpty(list: List<*>) {
    val iterator = list.iterator()
    // Any element causes a NullPointerException. The first element is null-checked before that,
    // so a null element throws from the check.
    if (iterator.hasNext()) {
        Objects.requireNonNull(iterator.next())
        throw NullPointerException()
    }
}

/**
 * Returns 0 unless Build.DISPLAY contains the marker text. After the marker, OS and spaces are
 * removed, only the first remaining character is parsed, so the marker followed by " 8.1.0A"
 * yields 8 and a two-digit version such as 10 yields 1. If nothing remains after the removals,
 * substring throws.
 */
fun getFlymeVersion(): Int {
    val sysVersion = Build.DISPLAY

    if (TextUtils.isEmpty(sysVersion) || !sysVersion.contains("Flyme")) {
        return 0
    }

    return sysVersion.replace("Flyme", "").replace("OS", "").replace(" ", "")
            .substring(0, 1).run {
                if (Pattern.compile("^[-\\+]?[\\d]+\$").matcher(this).matches()) {
                    Integer.parseInt(this)
                } else {
                    0
                }
            }
}

/**
 * Finds how c refers to supertype c2 and returns the generic form written in the declaring clause,
 * such as Map<K, V> from HashMap; when c2 is c itself, type is returned unchanged. For an
 * interface c2, c's direct interfaces are searched first, recursing into the first one that
 * extends c2. Classes then walk up the superclass chain. If c2 is not found, c2 itself is returned
 * as a raw Class.
 */
fun getGenericSupertype(type: Type?, c: Class<*>, c2: Class<*>): Type? {
    if (c2 == c) {
        return type
    } else if (c2.isInterface) {
        val interfaces = c.interfaces
        var i = 0
        val length = interfaces.size
        while (true) {
            if (i >= length) {
                break
            }
            if (interfaces[i] == c2) {
                return c.genericInterfaces[i]
            } else if (c2.isAssignableFrom(interfaces[i])) {
                return getGenericSupertype(c.genericInterfaces[i], interfaces[i], c2)
            }
            i++
        }
    }
    // Interfaces have no superclass chain to walk, and for a class the loop stops at Object.
    if (!c.isInterface) {
        var cls = c
        while (cls != Object::class.java) {
            val superclass = cls.superclass
            if (superclass == c2) {
                // Returning the generic superclass keeps its type arguments, which
                // resolveTypeVariable then substitutes.
                return cls.genericSuperclass
            }
            if (c2.isAssignableFrom(superclass)) {
                return getGenericSupertype(cls.genericSuperclass, superclass, c2)
            }
            cls = superclass
        }
    }
    return c2
}

/**
 * Returns the i-th type argument, unwrapping a wildcard to its first upper bound: for Map<String,
 * ? extends Number>, i = 0 gives String and i = 1 gives Number, while ? super T gives Object. An
 * out-of-range i throws with the valid range in the message, and a null parameterizedType throws
 * NullPointerException.
 */
fun getTypeArgument(i: Int, parameterizedType: ParameterizedType?): Type? {
    val actualTypeArguments = parameterizedType!!.actualTypeArguments
    if (i >= 0 && i < actualTypeArguments.size) {
        val type = actualTypeArguments[i]
        return if (type is WildcardType) type.getUpperBounds()[0] else type
    }
    throw IllegalArgumentException(
            "Index " + i + " not in range [0," + actualTypeArguments.size + ") for " + parameterizedType)
}
