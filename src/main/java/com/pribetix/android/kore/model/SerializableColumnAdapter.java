package com.pribetix.android.kore.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.prerelease.ColumnAdapter;

import com.pribetix.android.logging.DebugLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\u00004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0012\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\0 \u001c*\u0004\b\0\u0010\u00012\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u00020\u00030\u0002:\u0001\u001cB\u0005\u00a2\u0006\u0002\u0010\u0004J\u0017\u0010\u0005\u001a\u00028\u00002\b\u0010\u0006\u001a\u0004\u0018\u00010\u0003H\u0016\u00a2\u0006\u0002\u0010\u0007J\u0015\u0010\b\u001a\u00028\u00002\u0006\u0010\t\u001a\u00020\u0003H\u0002\u00a2\u0006\u0002\u0010\u0007J\u0015\u0010\n\u001a\u00020\u00032\u0006\u0010\u000b\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\fJ\u001d\u0010\r\u001a\u0004\u0018\u00018\u00002\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011\u00a2\u0006\u0002\u0010\u0012J#\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u00162\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u000b\u001a\u00028\0\u00a2\u0006\u0002\u0010\u0019J\u0015\u0010\u001a\u001a\u00020\u00032\u0006\u0010\u001b\u001a\u00028\0H\u0002\u00a2\u0006\u0002\u0010\f\u00a8\u0006\u001d",
   d2 = {"Lcom/pribetix/android/kore/model/SerializableColumnAdapter;", "T", "Lcom/squareup/sqldelight/prerelease/ColumnAdapter;", "", "()V", "decode", "databaseValue", "([B)Ljava/lang/Object;", "deserialize", "bytes", "encode", "value", "(Ljava/lang/Object;)[B", "map", "cursor", "Landroid/database/Cursor;", "columnIndex", "", "(Landroid/database/Cursor;I)Ljava/lang/Object;", "marshal", "", "values", "Landroid/content/ContentValues;", "key", "", "(Landroid/content/ContentValues;Ljava/lang/String;Ljava/lang/Object;)V", "serialize", "object", "Companion", "app_productionRelease"},
   k = 1,
   mv = {1, 1, 15}
)
public final class SerializableColumnAdapter<T> implements ColumnAdapter<T, byte[]> {
   private static final String TAG = "SerializableColumnAdapter";
   public static final SerializableColumnAdapter.Companion Companion = new SerializableColumnAdapter.Companion();

   @SuppressWarnings("unchecked")
   private final T deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
      ByteArrayInputStream in = null;
      ObjectInput oin = null;

      Object result;
      try {
         in = new ByteArrayInputStream(bytes);
         oin = new ObjectInputStream(in);
         result = oin.readObject();
      } finally {
         if(in != null) {
            in.close();
         }

         if(oin != null) {
            oin.close();
         }

      }

      return (T)result;
   }

   private final byte[] serialize(T object) throws IOException {
      ByteArrayOutputStream bos = null;
      ObjectOutput out = null;

      byte[] bytes;
      try {
         bos = new ByteArrayOutputStream();
         out = new ObjectOutputStream(bos);
         out.writeObject(object);
         bytes = bos.toByteArray();
      } finally {
         if(bos != null) {
            bos.close();
         }

         if(out != null) {
            out.close();
         }

      }

      return bytes;
   }

   public final T map(Cursor cursor, int colIdx) {
      try {
         byte[] blob = cursor.getBlob(colIdx);
         return this.deserialize(blob);
      } catch (IOException e) {
         DebugLogger.error("SerializableColumnAdapter", "Exception while deserializing for ColumnAdapter", e);
         return null;
      } catch (ClassNotFoundException e) {
         DebugLogger.error("SerializableColumnAdapter", "Exception while deserializing for ColumnAdapter", e);
         return null;
      }
   }

   public final void marshal(ContentValues values, String key, T value) {
      try {
         values.put(key, this.serialize(value));
      } catch (IOException e) {
         DebugLogger.error("SerializableColumnAdapter", "Exception while serializing for ColumnAdapter", e);
         throw sneakyThrow(e);
      }

   }

   @Override
   public T decode(byte[] databaseValue) {
      if(databaseValue == null) {
         Intrinsics.throwNpe();
      }

      try {
         return this.deserialize(databaseValue);
      } catch (IOException | ClassNotFoundException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public byte[] encode(T value) {
      try {
         return this.serialize(value);
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception unchanged, since the adapter interface declares none.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E)thrown;
   }

   @Metadata(
      bv = {1, 0, 3},
      d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005",
      d2 = {"Lcom/pribetix/android/kore/model/SerializableColumnAdapter$Companion;", "", "()V", "TAG", "", "app_productionRelease"},
      k = 1,
      mv = {1, 1, 15}
   )
   public static final class Companion {
      private Companion() {
      }
   }
}
