// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi), which no registry serves: the Moshi
// factory that reads JSON:API documents into the registered Resource classes, and writes a
// resource sent on its own (a request body).
package moe.banana.jsonapi2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.Type

class ResourceAdapterFactory private constructor(
    private val types: Map<String, Class<out Resource>>
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        return when {
            Document::class.java.isAssignableFrom(raw) -> DocumentAdapter(raw, moshi)
            Resource::class.java.isAssignableFrom(raw) -> ResourceWriter(raw, moshi)
            else -> null
        }
    }

    /** Writes a resource sent on its own (a request body) as a resource object: type, id, attributes. */
    private inner class ResourceWriter(private val raw: Class<*>, private val moshi: Moshi) : JsonAdapter<Resource>() {
        /**
         * Reading a bare resource always throws in this stub, while the real library's resource
         * adapter reads one.
         */
        override fun fromJson(reader: JsonReader): Resource =
            throw UnsupportedOperationException("Resources are read inside their documents")

        override fun toJson(writer: JsonWriter, value: Resource?) {
            if (value == null) return writer.nullValue().let { }
            writer.beginObject().name("type").value(raw.getAnnotation(JsonApi::class.java)?.type)
            if (value.id.isNotEmpty()) writer.name("id").value(value.id)
            writer.name("attributes").beginObject()
            for (field in fieldsOf(raw).filter { it.type != HasOne::class.java && it.type != HasMany::class.java }) {
                writer.name(field.getAnnotation(Json::class.java)?.name ?: field.name)
                moshi.adapter<Any>(field.genericType).toJson(writer, field.get(value))
            }
            writer.endObject().endObject()
        }
    }

    private inner class DocumentAdapter(private val raw: Class<*>, private val moshi: Moshi) :
        JsonAdapter<Document>() {

        override fun fromJson(reader: JsonReader): Document {
            val root = reader.readJsonValue() as? Map<*, *>
                ?: throw JsonDataException("A JSON:API document must be an object")
            // Only data and included are read, and the top-level errors, meta and links that the
            // real library keeps on a document are dropped.
            val data = root["data"]
            val isArray = data is List<*> || (raw == ArrayDocument::class.java)
            val document: Document = if (isArray) ArrayDocument<Resource>() else ObjectDocument<Resource>()
            if (document is ArrayDocument<*>) {
                @Suppress("UNCHECKED_CAST")
                (data as? List<*>)?.forEach { (document as ArrayDocument<Resource>).add(read(it, document)) }
            } else if (data != null) {
                (document as ObjectDocument<Resource>).data = read(data, document)
            }
            (root["included"] as? List<*>)?.forEach { item ->
                val type = (item as? Map<*, *>)?.get("type") as? String
                if (type != null && types.containsKey(type)) document.included.add(read(item, document))
            }
            return document
        }

        override fun toJson(writer: JsonWriter, value: Document?) {
            // Writing any document throws in this stub, while moshi-jsonapi also serializes
            // documents.
            throw UnsupportedOperationException("Writing JSON:API documents is not part of this stand-in")
        }

        private fun read(value: Any?, document: Document): Resource {
            val json = value as? Map<*, *> ?: throw JsonDataException("A resource must be an object")
            val type = json["type"] as? String ?: throw JsonDataException("A resource needs a type")
            val cls = types[type] ?: throw JsonDataException("No Resource class for type $type")
            val resource = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            resource.id = json["id"]?.toString() ?: ""
            resource.type = type
            resource.document = document
            val attributes = json["attributes"] as? Map<*, *> ?: emptyMap<Any, Any>()
            val relationships = json["relationships"] as? Map<*, *> ?: emptyMap<Any, Any>()
            for (field in fieldsOf(cls)) {
                val name = field.getAnnotation(Json::class.java)?.name ?: field.name
                when (field.type) {
                    HasOne::class.java -> {
                        // Only a relationship's data linkage is kept, and its links and meta,
                        // which the real HasOne and HasMany also carry, are dropped.
                        val linkage = (relationships[name] as? Map<*, *>)?.get("data") as? Map<*, *> ?: continue
                        field.set(resource, HasOne<Resource>(linkage["type"].toString(), linkage["id"].toString()))
                    }
                    HasMany::class.java -> {
                        val linkage = (relationships[name] as? Map<*, *>)?.get("data") as? List<*> ?: continue
                        field.set(resource, HasMany<Resource>(linkage.map {
                            val id = it as Map<*, *>
                            arrayOf(id["type"].toString(), id["id"].toString())
                        }))
                    }
                    else -> {
                        if (!attributes.containsKey(name)) continue
                        field.set(resource, moshi.adapter<Any>(field.genericType).fromJsonValue(attributes[name]))
                    }
                }
            }
            return resource
        }
    }

    private fun fieldsOf(cls: Class<*>): List<Field> {
        val out = ArrayList<Field>()
        var c: Class<*>? = cls
        while (c != null && c != Resource::class.java) {
            c.declaredFields.filterTo(out) {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic
            }
            c = c.superclass
        }
        out.forEach { it.isAccessible = true }
        return out
    }

    class Builder internal constructor() {
        private val types = LinkedHashMap<String, Class<out Resource>>()

        fun add(vararg classes: Class<out Resource>): Builder = apply {
            classes.forEach { cls ->
                val type = cls.getAnnotation(JsonApi::class.java)?.type
                    ?: throw IllegalArgumentException("${cls.name} has no @JsonApi type")
                types[type] = cls
            }
        }

        fun build(): ResourceAdapterFactory = ResourceAdapterFactory(types)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
