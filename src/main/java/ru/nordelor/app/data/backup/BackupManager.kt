package ru.nordelor.app.data.backup

import android.content.Context
import android.net.Uri
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import ru.nordelor.app.data.local.CategoryDao
import ru.nordelor.app.data.local.IconDao
import ru.nordelor.app.data.local.IconEntity
import ru.nordelor.app.data.local.UserPrayerDao
import ru.nordelor.app.data.local.UserPrayerEntity
import ru.nordelor.app.data.repository.IconRepositoryImpl
import ru.nordelor.app.domain.IconSource

/**
 * Резервная копия в zip: свои образы с картинками, свои молитвы, избранное и время свечей
 * встроенных образов. Восстановление только добавляет записи и ничего не удаляет.
 */
@Singleton
class BackupManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val iconDao: IconDao,
    private val categoryDao: CategoryDao,
    private val prayerDao: UserPrayerDao,
) {

    sealed class Result {
        data class Success(val icons: Int, val prayers: Int) : Result()
        data class Failure(val message: String) : Result()
    }

    suspend fun export(uri: Uri): Result = withContext(Dispatchers.IO) {
        runCatching {
            val icons = iconDao.userIcons()
            val prayers = prayerDao.all()
            val root = JSONObject()
                .put("format", FORMAT)
                .put("icons", JSONArray(icons.map { it.toJson() }))
                .put("prayers", JSONArray(prayers.map { it.toJson() }))
                .put("state", JSONArray(iconDao.bundledWithState().map {
                    JSONObject().put("title", it.titleRu).put("favorite", it.isFavorite).put("seconds", it.candleSeconds)
                }))
            val out = context.contentResolver.openOutputStream(uri) ?: error("no output stream")
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry(MANIFEST))
                zip.write(root.toString().toByteArray())
                zip.closeEntry()
                icons.mapNotNull { it.imagePath?.let(::File) }.filter { it.isFile }.forEach { file ->
                    zip.putNextEntry(ZipEntry(IMAGES + file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            Result.Success(icons.size, prayers.size)
        }.getOrElse {
            Log.e(TAG, "Копия не сохранилась", it)
            Result.Failure("Не удалось сохранить копию.")
        }
    }

    suspend fun import_(uri: Uri): Result = withContext(Dispatchers.IO) {
        runCatching {
            val input = context.contentResolver.openInputStream(uri) ?: error("no input stream")
            // Images are copied as they come; the manifest says which icon each belongs to.
            var manifest: JSONObject? = null
            val images = HashMap<String, String>()
            ZipInputStream(input).use { zip ->
                generateSequence { zip.nextEntry }.forEach { entry ->
                    when {
                        entry.name == MANIFEST -> manifest = runCatching { JSONObject(zip.readBytes().decodeToString()) }.getOrNull()
                        entry.name.startsWith(IMAGES) && !entry.isDirectory -> {
                            val target = File(File(context.filesDir, "icons").apply { mkdirs() }, "${UUID.randomUUID()}.webp")
                            target.outputStream().use { zip.copyTo(it) }
                            images[entry.name.removePrefix(IMAGES)] = target.absolutePath
                        }
                    }
                }
            }
            val root = manifest?.takeIf { it.optString("format") == FORMAT }
                ?: return@runCatching notBackup(images.values)
            restore(root, images)
        }.getOrElse {
            Log.e(TAG, "Копия не восстановилась", it)
            notBackup(emptyList())
        }
    }

    private suspend fun restore(root: JSONObject, images: Map<String, String>): Result {
        val icons = root.getJSONArray("icons")
        if (icons.length() > 0) categoryDao.insertIfAbsent(listOf(IconRepositoryImpl.MY_ICONS_CATEGORY))
        // Old ids of own icons map to the new rows, so prayers keep their icon.
        val newIds = HashMap<Long, Long>()
        for (i in 0 until icons.length()) {
            val o = icons.getJSONObject(i)
            newIds[o.getLong("id")] = iconDao.insert(
                IconEntity(
                    categoryId = IconRepositoryImpl.MY_ICONS_CATEGORY.id,
                    titleRu = o.getString("titleRu"),
                    titleCu = o.getString("titleCu"),
                    description = o.getString("description"),
                    imagePath = images[o.optString("image")],
                    source = IconSource.USER,
                    prayerTitle = o.optNullable("prayerTitle"),
                    prayerText = o.optNullable("prayerText"),
                    aspectRatio = o.getDouble("aspectRatio").toFloat(),
                    isFavorite = o.getBoolean("favorite"),
                    candleSeconds = o.getLong("seconds"),
                ),
            )
        }
        val prayers = root.getJSONArray("prayers")
        for (i in 0 until prayers.length()) {
            val o = prayers.getJSONObject(i)
            val iconId = if (o.isNull("iconId")) null else o.getLong("iconId")
            prayerDao.insert(
                UserPrayerEntity(
                    title = o.getString("title"),
                    text = o.getString("text"),
                    iconId = iconId?.let { newIds[it] ?: it },
                    isFavorite = o.getBoolean("favorite"),
                    createdAt = o.getLong("createdAt"),
                    updatedAt = o.getLong("updatedAt"),
                ),
            )
        }
        // Bundled icons are matched by title: their ids belong to the install that seeded them.
        val state = root.getJSONArray("state")
        for (i in 0 until state.length()) {
            val o = state.getJSONObject(i)
            val icon = iconDao.byTitle(o.getString("title")) ?: continue
            iconDao.restoreState(icon.id, o.getBoolean("favorite"), o.getLong("seconds"))
        }
        return Result.Success(icons.length(), prayers.length())
    }

    private fun notBackup(copied: Collection<String>): Result {
        copied.forEach { File(it).delete() }
        return Result.Failure("Этот файл не похож на резервную копию приложения.")
    }

    private fun IconEntity.toJson() = JSONObject()
        .put("id", id)
        .put("titleRu", titleRu)
        .put("titleCu", titleCu)
        .put("description", description)
        .put("image", imagePath?.let { File(it).name } ?: JSONObject.NULL)
        .put("prayerTitle", prayerTitle ?: JSONObject.NULL)
        .put("prayerText", prayerText ?: JSONObject.NULL)
        .put("aspectRatio", aspectRatio.toDouble())
        .put("favorite", isFavorite)
        .put("seconds", candleSeconds)

    private fun UserPrayerEntity.toJson() = JSONObject()
        .put("title", title)
        .put("text", text)
        .put("iconId", iconId ?: JSONObject.NULL)
        .put("favorite", isFavorite)
        .put("createdAt", createdAt)
        .put("updatedAt", updatedAt)

    private fun JSONObject.optNullable(name: String): String? = if (isNull(name)) null else getString(name)

    private companion object {
        const val TAG = "BackupManager"
        const val FORMAT = "nordelor-backup-1"
        const val MANIFEST = "backup.json"
        const val IMAGES = "icons/"
    }
}
