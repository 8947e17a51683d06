/*
 * Stand-in for the native library "ApkPatchLibrary" (libApkPatchLibrary.so) behind
 * com.peltadex.cxbt.common.update.util.PatchUtils.patch(oldApk, newApk, patch), which can't be had.
 *
 * It applies a bsdiff-format patch to the old file and writes the new one:
 *   header (32 bytes): "BSDIFF40", length of the compressed control block, length of the
 *   compressed diff block, size of the new file (each an 8-byte signed number, see offtin);
 *   then the control, diff and extra blocks, each bzip2-compressed.
 * The control block is a list of triples (add, copy, seek): "add" bytes of the diff block are added
 * to the old file's bytes at the old position, "copy" bytes of the extra block follow unchanged,
 * then the old position moves by "seek".
 *
 * patch() returns 0 when the new file was written, else:
 *   1 a path is missing or a file cannot be read or written,
 *   2 the patch is not a valid bsdiff patch (bad header, bad lengths, damaged blocks).
 * The new file is only written once the whole patch has been applied.
 */
#include <jni.h>
#include <bzlib.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define PATCH_OK 0
#define PATCH_IO_ERROR 1
#define PATCH_CORRUPT 2

/* Reads a whole file into a new buffer; returns 0 on success. */
static int read_file(const char *path, unsigned char **data, int64_t *size)
{
    FILE *f = fopen(path, "rb");
    long length;
    unsigned char *buffer;

    if (f == NULL) {
        return -1;
    }
    if (fseek(f, 0, SEEK_END) != 0 || (length = ftell(f)) < 0 || fseek(f, 0, SEEK_SET) != 0) {
        fclose(f);
        return -1;
    }
    buffer = malloc(length > 0 ? (size_t) length : 1);
    if (buffer == NULL || fread(buffer, 1, (size_t) length, f) != (size_t) length) {
        free(buffer);
        fclose(f);
        return -1;
    }
    fclose(f);
    *data = buffer;
    *size = length;
    return 0;
}

/* An 8-byte number: magnitude little-endian in 63 bits, sign in the top bit of the last byte. */
static int64_t offtin(const unsigned char *buf)
{
    int64_t value = buf[7] & 0x7F;
    int i;

    for (i = 6; i >= 0; i--) {
        value = value * 256 + buf[i];
    }
    return (buf[7] & 0x80) ? -value : value;
}

/* One bzip2 block of the patch, read in order. */
struct block {
    bz_stream stream;
    int open;
    int ended;
};

static int block_open(struct block *b, unsigned char *data, int64_t length)
{
    memset(b, 0, sizeof(*b));
    if (BZ2_bzDecompressInit(&b->stream, 0, 0) != BZ_OK) {
        return -1;
    }
    b->open = 1;
    b->stream.next_in = (char *) data;
    b->stream.avail_in = (unsigned int) length;
    return 0;
}

/* Reads exactly length bytes; returns 0 on success, -1 when the block is short or damaged. */
static int block_read(struct block *b, unsigned char *out, int64_t length)
{
    while (length > 0) {
        unsigned int chunk = length > 0x40000000 ? 0x40000000 : (unsigned int) length;
        int rc;

        if (b->ended) {
            return -1;
        }
        b->stream.next_out = (char *) out;
        b->stream.avail_out = chunk;
        rc = BZ2_bzDecompress(&b->stream);
        if (rc == BZ_STREAM_END) {
            b->ended = 1;
        } else if (rc != BZ_OK) {
            return -1;
        }
        if (rc == BZ_OK && b->stream.avail_out == chunk && b->stream.avail_in == 0) {
            return -1; /* no progress and no input left */
        }
        out += chunk - b->stream.avail_out;
        length -= chunk - b->stream.avail_out;
    }
    return 0;
}

static void block_close(struct block *b)
{
    if (b->open) {
        BZ2_bzDecompressEnd(&b->stream);
        b->open = 0;
    }
}

/* Applies the patch in memory and writes the new file. */
static int apply_patch(const char *old_path, const char *new_path, const char *patch_path)
{
    unsigned char *old_data = NULL, *patch = NULL, *new_data = NULL;
    int64_t old_size, patch_size, ctrl_length, diff_length, new_size;
    int64_t old_pos = 0, new_pos = 0, i;
    struct block ctrl, diff, extra;
    unsigned char buf[24];
    int result = PATCH_CORRUPT;
    FILE *out;

    memset(&ctrl, 0, sizeof(ctrl));
    memset(&diff, 0, sizeof(diff));
    memset(&extra, 0, sizeof(extra));

    if (read_file(patch_path, &patch, &patch_size) != 0) {
        return PATCH_IO_ERROR;
    }
    if (patch_size < 32 || memcmp(patch, "BSDIFF40", 8) != 0) {
        goto done;
    }
    ctrl_length = offtin(patch + 8);
    diff_length = offtin(patch + 16);
    new_size = offtin(patch + 24);
    if (ctrl_length < 0 || diff_length < 0 || new_size < 0
            || ctrl_length > patch_size - 32 || diff_length > patch_size - 32 - ctrl_length) {
        goto done;
    }
    if (read_file(old_path, &old_data, &old_size) != 0) {
        result = PATCH_IO_ERROR;
        goto done;
    }
    new_data = malloc(new_size > 0 ? (size_t) new_size : 1);
    if (new_data == NULL) {
        result = PATCH_IO_ERROR;
        goto done;
    }
    if (block_open(&ctrl, patch + 32, ctrl_length) != 0
            || block_open(&diff, patch + 32 + ctrl_length, diff_length) != 0
            || block_open(&extra, patch + 32 + ctrl_length + diff_length,
                          patch_size - 32 - ctrl_length - diff_length) != 0) {
        result = PATCH_IO_ERROR;
        goto done;
    }

    while (new_pos < new_size) {
        int64_t add_length, copy_length, seek;

        if (block_read(&ctrl, buf, 24) != 0) {
            goto done;
        }
        add_length = offtin(buf);
        copy_length = offtin(buf + 8);
        seek = offtin(buf + 16);
        if (add_length < 0 || copy_length < 0 || add_length > new_size - new_pos) {
            goto done;
        }
        if (block_read(&diff, new_data + new_pos, add_length) != 0) {
            goto done;
        }
        for (i = 0; i < add_length; i++) {
            if (old_pos + i >= 0 && old_pos + i < old_size) {
                new_data[new_pos + i] += old_data[old_pos + i];
            }
        }
        new_pos += add_length;
        old_pos += add_length;

        if (copy_length > new_size - new_pos) {
            goto done;
        }
        if (block_read(&extra, new_data + new_pos, copy_length) != 0) {
            goto done;
        }
        new_pos += copy_length;
        old_pos += seek;
    }

    out = fopen(new_path, "wb");
    if (out == NULL) {
        result = PATCH_IO_ERROR;
        goto done;
    }
    if (fwrite(new_data, 1, (size_t) new_size, out) != (size_t) new_size) {
        fclose(out);
        remove(new_path);
        result = PATCH_IO_ERROR;
        goto done;
    }
    if (fclose(out) != 0) {
        remove(new_path);
        result = PATCH_IO_ERROR;
        goto done;
    }
    result = PATCH_OK;

done:
    block_close(&ctrl);
    block_close(&diff);
    block_close(&extra);
    free(new_data);
    free(old_data);
    free(patch);
    return result;
}

JNIEXPORT jint JNICALL Java_com_peltadex_cxbt_common_update_util_PatchUtils_patch(
        JNIEnv *env, jclass clazz, jstring old_apk, jstring new_apk, jstring patch_file)
{
    const char *old_path, *new_path, *patch_path;
    int result;

    (void) clazz;
    if (old_apk == NULL || new_apk == NULL || patch_file == NULL) {
        return PATCH_IO_ERROR;
    }
    old_path = (*env)->GetStringUTFChars(env, old_apk, NULL);
    new_path = (*env)->GetStringUTFChars(env, new_apk, NULL);
    patch_path = (*env)->GetStringUTFChars(env, patch_file, NULL);
    if (old_path == NULL || new_path == NULL || patch_path == NULL) {
        result = PATCH_IO_ERROR;
    } else {
        result = apply_patch(old_path, new_path, patch_path);
    }
    if (old_path != NULL) {
        (*env)->ReleaseStringUTFChars(env, old_apk, old_path);
    }
    if (new_path != NULL) {
        (*env)->ReleaseStringUTFChars(env, new_apk, new_path);
    }
    if (patch_path != NULL) {
        (*env)->ReleaseStringUTFChars(env, patch_file, patch_path);
    }
    return result;
}
