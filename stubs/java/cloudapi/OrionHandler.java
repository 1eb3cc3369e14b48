/*
 * Part of the cloud API stand-in (see CloudApi): the study tools' exam papers. Pages are uploaded to
 * presigned URLs (FilesHandler); a restoration task holds pages (source, crop, target image); papers
 * are made of tasks' pages and are listed, filtered, renamed, merged and deleted. Handwriting erase
 * whitens the coloured ink of a picture. Tasks from the printer or WeChat come in through
 * importTask, as those clients would send them. Pre-lesson tasks turn a photographed textbook page
 * into a lesson PDF (the page set as a PDF page); uploads of the app's own files get presigned URLs
 * of the object store (/fds/, PrintUploadHandler), which answers each upload with the object it stored.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class OrionHandler implements CloudApi.Handler {
    private static final long[] TIME_WINDOWS = {0, 86400, 7 * 86400, 15 * 86400, 30 * 86400};
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, JsonObject> papers = new LinkedHashMap<>();
    private final Map<String, JsonObject> lessons = new LinkedHashMap<>();
    private int nextId = 1;
    /** Papers a user may make free of charge. */
    public int freeCount = 3;
    /** Lesson previews a user may make. */
    public int lessonCount = 3;
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        api.route("GET", "/v1/c/hcp/file/presigned_url/", call -> {
            String key = (nextId++) + "-" + call.param("file_name");
            String url = api.handler(FilesHandler.class).url(key);
            JsonObject result = new JsonObject();
            result.addProperty("key", key);
            result.addProperty("url", url);
            result.addProperty("download_url", url);
            result.addProperty("expires_in", 3600);
            return result;
        });
        api.route("GET", "/v1/c/res/gen/mi_fds_presigned_url/", call -> {
            String name = (nextId++) + "-" + call.param("file_name");
            JsonObject result = new JsonObject();
            result.addProperty("presigned_url", api.url() + "/fds/mi_fds/" + name); // PrintUploadHandler's store
            result.addProperty("download_url", api.handler(FilesHandler.class).url(name));
            return result;
        });
        api.route("POST", "/v1/c/hcp/prepare_lesson_task/", call -> lesson(call, call.field("source_url")));
        api.route("GET", "/v1/c/hcp/prepare_lesson_task/", call -> find(lessons, call.param("task_id")));
        api.route("GET", "/v1/c/hcp/prepare_lesson_task/count/", call -> {
            int used = 0;
            synchronized (this) {
                for (JsonObject lesson : lessons.values()) if (owned(lesson, call)) used++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("is_limit", 1);
            result.addProperty("total_count", lessonCount);
            result.addProperty("free_count", lessonCount);
            result.addProperty("used_count", used);
            return result;
        });
        api.route("POST", "/v1/c/hcp/paper_task/", call -> {
            JsonObject body = call.body();
            JsonArray pages = body.has("data") ? body.getAsJsonArray("data") : new JsonArray();
            if (!body.has("data")) {
                for (JsonElement image : body.getAsJsonArray("images")) {
                    pages.add(page(image.getAsString()));
                }
            }
            return newTask(String.valueOf(call.userId()), "app", pages);
        });
        api.route("GET", "/v1/c/hcp/paper_task/", call -> find(tasks, call.param("task_id")));
        api.route("POST", "/v1/c/hcp/paper_task/reset_new/", call -> {
            JsonObject task = find(tasks, call.field("task_id"));
            task.addProperty("is_new", false);
            return task;
        });
        api.route("GET", "/v1/c/hcp/paper_task/list/", call -> {
            List<String> types = List.of(call.param("client_type").split(","));
            List<JsonObject> list = new ArrayList<>();
            synchronized (this) {
                for (JsonObject task : tasks.values()) {
                    if (owned(task, call) && types.contains(task.get("client_type").getAsString())) list.add(task);
                }
            }
            return page(list, call);
        });
        api.route("POST", "/v1/c/hcp/paper_task/delete/", call -> remove(tasks, call.body().getAsJsonArray("task_ids")));
        api.route("POST", "/v1/c/hcp/paper/", call -> {
            JsonObject body = call.body();
            JsonArray pages = new JsonArray();
            for (JsonElement taskId : body.getAsJsonArray("task_ids")) {
                pages.addAll(find(tasks, taskId.getAsString()).getAsJsonArray("data"));
            }
            return newPaper(call, body, pages);
        });
        api.route("POST", "/v1/c/hcp/paper/merge/", call -> {
            JsonObject body = call.body();
            JsonArray pages = new JsonArray();
            for (JsonElement paperId : body.getAsJsonArray("paper_ids")) {
                pages.addAll(find(papers, paperId.getAsString()).getAsJsonArray("data"));
            }
            return newPaper(call, body, pages);
        });
        api.route("PUT", "/v1/c/hcp/paper/", call -> {
            JsonObject body = call.body();
            JsonObject paper = find(papers, body.get("id").getAsString());
            for (String key : new String[]{"paper_name", "folder_id", "grade", "term", "data", "is_new"}) {
                if (body.has(key)) paper.add(key, body.get(key));
            }
            paper.addProperty("image_count", paper.getAsJsonArray("data").size());
            paper.addProperty("update_time", System.currentTimeMillis() / 1000);
            return paper;
        });
        api.route("POST", "/v1/c/hcp/paper/delete/", call -> remove(papers, call.body().getAsJsonArray("ids")));
        api.route("GET", "/v1/c/hcp/paper/list/", call -> {
            List<JsonObject> list = new ArrayList<>();
            synchronized (this) {
                for (JsonObject paper : papers.values()) {
                    if (owned(paper, call) && matches(paper, "folder_id", call) && matches(paper, "grade", call)
                            && matches(paper, "term", call)) list.add(paper);
                }
            }
            return page(list, call);
        });
        api.route("GET", "/v1/c/hcp/paper/free_limit/", call -> {
            int used = 0;
            synchronized (this) {
                for (JsonObject paper : papers.values()) if (owned(paper, call)) used++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("free_count", freeCount);
            result.addProperty("usage_count", used);
            return result;
        });
        api.route("GET", "/v1/c/hcp/paper_clip/count/", call -> {
            int count = 0;
            synchronized (this) {
                for (JsonObject task : tasks.values()) {
                    if (owned(task, call) && !"app".equals(task.get("client_type").getAsString())
                            && task.get("is_new").getAsBoolean()) count++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", count);
            return result;
        });
        api.route("POST", "/v1/c/hcp/image/erase/", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("data", Base64.getEncoder().encodeToString(
                    erase(Base64.getDecoder().decode(call.field("image")))));
            return result;
        });
    }

    /**
     * A task sent by another client of the user ("fw" the printer, "wechat"): its pages are the
     * given pictures, stored as the client uploads them. Returns the task.
     */
    public JsonObject importTask(String userId, String clientType, byte[]... pictures) {
        JsonArray pages = new JsonArray();
        for (byte[] picture : pictures) {
            pages.add(page(api.handler(FilesHandler.class).put((nextId++) + ".jpg", picture)));
        }
        return newTask(String.valueOf(userId), clientType, pages);
    }

    /** A pre-lesson task: status 1 with the lesson PDF's URL, or 2 when the source is no picture. */
    private synchronized JsonObject lesson(CloudApi.Call call, String sourceUrl) {
        JsonObject lesson = new JsonObject();
        String id = String.valueOf(nextId++);
        lesson.addProperty("id", id);
        lesson.addProperty("user_id", String.valueOf(call.userId()));
        lesson.addProperty("source_url", sourceUrl);
        lesson.addProperty("create_time", System.currentTimeMillis() / 1000);
        FilesHandler files = api.handler(FilesHandler.class);
        byte[] picture = files.get(sourceUrl.substring(sourceUrl.lastIndexOf('/') + 1));
        try {
            com.itextpdf.text.Image page = com.itextpdf.text.Image.getInstance(picture);
            com.itextpdf.text.Document pdf = new com.itextpdf.text.Document(
                    new com.itextpdf.text.Rectangle(page.getWidth(), page.getHeight()), 0, 0, 0, 0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            com.itextpdf.text.pdf.PdfWriter.getInstance(pdf, out);
            pdf.open();
            pdf.add(page);
            pdf.close();
            lesson.addProperty("status", 1);
            lesson.addProperty("target_url", files.put("lesson-" + id + ".pdf", out.toByteArray()));
        } catch (Exception e) {
            lesson.addProperty("status", 2);
        }
        lessons.put(id, lesson);
        return lesson;
    }

    public synchronized List<JsonObject> papers() {
        return new ArrayList<>(papers.values());
    }

    private static JsonObject page(String source) {
        JsonObject page = new JsonObject();
        page.addProperty("source", source);
        page.addProperty("crop_image", source);
        page.addProperty("target_image", source);
        page.addProperty("rotate_degrees", 0);
        return page;
    }

    private synchronized JsonObject newTask(String userId, String clientType, JsonArray pages) {
        JsonObject task = new JsonObject();
        String id = String.valueOf(nextId++);
        long now = System.currentTimeMillis() / 1000;
        task.addProperty("task_id", id);
        task.addProperty("user_id", userId);
        task.addProperty("client_type", clientType);
        task.addProperty("status", "SUCCESS");
        task.addProperty("is_new", true);
        task.addProperty("create_time", now);
        task.addProperty("update_time", now);
        task.add("data", pages);
        task.addProperty("image_count", pages.size());
        tasks.put(id, task);
        return task;
    }

    private synchronized JsonObject newPaper(CloudApi.Call call, JsonObject body, JsonArray pages) {
        JsonObject paper = newTask(String.valueOf(call.userId()), "app", pages);
        tasks.remove(paper.get("task_id").getAsString());
        paper.addProperty("id", "p" + paper.get("task_id").getAsString());
        for (String key : new String[]{"paper_name", "folder_id", "grade", "term"}) paper.add(key, body.get(key));
        papers.put(paper.get("id").getAsString(), paper);
        return paper;
    }

    private synchronized JsonObject find(Map<String, JsonObject> map, String id) throws CloudApi.Failure {
        JsonObject found = map.get(id);
        if (found == null) throw new CloudApi.Failure(404, "not found: " + id);
        return found;
    }

    private synchronized JsonObject remove(Map<String, JsonObject> map, JsonArray ids) {
        int count = 0;
        for (JsonElement id : ids) if (map.remove(id.getAsString()) != null) count++;
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        return result;
    }

    private static boolean owned(JsonObject item, CloudApi.Call call) {
        return item.get("user_id").getAsString().equals(String.valueOf(call.userId()));
    }

    /** Filter value 0 means all. */
    private static boolean matches(JsonObject paper, String key, CloudApi.Call call) {
        int wanted = Integer.parseInt(call.param(key));
        return wanted == 0 || paper.get(key).getAsInt() == wanted;
    }

    /** Time window, order (0 newest first) and paging of a list. */
    private static JsonObject page(List<JsonObject> list, CloudApi.Call call) {
        long window = TIME_WINDOWS[Integer.parseInt(call.param("time"))];
        long now = System.currentTimeMillis() / 1000;
        list.removeIf(item -> window > 0 && now - item.get("create_time").getAsLong() > window);
        list.sort((a, b) -> Long.compare(a.get("create_time").getAsLong(), b.get("create_time").getAsLong()));
        if ("0".equals(call.param("order"))) java.util.Collections.reverse(list);
        int size = Integer.parseInt(call.param("page_size"));
        int from = Math.min(list.size(), (Integer.parseInt(call.param("page")) - 1) * size);
        JsonArray data = new JsonArray();
        for (JsonObject item : list.subList(from, Math.min(list.size(), from + size))) data.add(item);
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.add("data", data);
        return result;
    }

    /** Whitens coloured ink (blue, red pen), keeping the grey print of the paper. */
    static byte[] erase(byte[] picture) throws CloudApi.Failure {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) throw new CloudApi.Failure(400, "not a picture");
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
                    if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 60) image.setRGB(x, y, 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new CloudApi.Failure(400, e.getMessage());
        }
    }
}
