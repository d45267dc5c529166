/*
 * Makes the question sets of the two topic lists available from the database. Each public getter
 * passes a catalog list to withStoredQuestions. That method stores any entry not yet saved, from
 * one shared asset, and hands back copies of the entries that carry the stored row ids. readAsset
 * reads the asset text for this class and AppInitializer.
 */
package com.gartevex.administration.exam.catalog;

import com.gartevex.administration.exam.App;
import com.gartevex.administration.exam.entity.JsonBaseModel;
import com.gartevex.administration.exam.entity.name_moedl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.LitePal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

/**
 * The two topic lists of ZjlxActivity, with each entry's questions in the database. Slow on first
 * use (it stores the questions), so callers run it off the main thread.
 */
public final class ThisUtils {

    /**
     * The shipped question files: assets/questions.json maps each catalog entry's name to its
     * file's content (Gson form of JsonBaseModel). One asset keyed by entry name, because the
     * entries' file names are not valid asset names for aapt (non-ASCII) and past-paper file
     * names repeat across subjects; the names are unique over both lists.
     */
    private static final String QUESTIONS_ASSET = "questions.json";

    /**
     * Only static helpers, so no instance is ever created.
     */
    private ThisUtils() {
    }

    /**
     * 考点练习: the chapters of ExamCatalog.getAllBooks().
     */
    public static ArrayList<name_moedl> getChapters() {
        return withStoredQuestions(ExamCatalog.getAllBooks());
    }

    /**
     * 历年真题: the past papers of ExamCatalog.getAllPastPapers().
     */
    public static ArrayList<name_moedl> getPastPapers() {
        return withStoredQuestions(ExamCatalog.getAllPastPapers());
    }

    /**
     * Stores each entry's questions once (a JsonBaseModel row named like the entry, saved with its
     * QuestionInfo and OptionsMOdel rows) and returns the entries with that row's id in place of
     * the catalog id, which repeats across the chapter lists. ExerciseActivity then finds the
     * questions by "jsonbasemodel_id = <id>".
     */
    private static ArrayList<name_moedl> withStoredQuestions(ArrayList<name_moedl> entries) {
        // Parsed at most once per call, and only when some entry is not yet stored. Once every
        // entry is saved, the asset is never read again.
        Map<String, JsonBaseModel> files = null;
        ArrayList<name_moedl> list = new ArrayList<>();
        for (name_moedl entry : entries) {
            // The lookup is by name, which is why the stored row gets the entry's name below. The
            // next call finds it and skips the asset.
            JsonBaseModel model = LitePal.where("name = ?", entry.getName()).findFirst(JsonBaseModel.class);
            if (model == null) {
                if (files == null) {
                    // The TypeToken keeps the map's generic types, so Gson builds JsonBaseModel
                    // values and not plain maps.
                    files = new Gson().fromJson(readAsset(QUESTIONS_ASSET),
                            new TypeToken<Map<String, JsonBaseModel>>() { }.getType());
                }
                model = files.get(entry.getName());
                // The name is set before save, so the stored row matches the lookup above on later
                // calls.
                model.setName(entry.getName());
                model.save();
            }
            // For example, two chapters that both have catalog id 1 come back with their own
            // distinct row ids.
            list.add(new name_moedl(entry.getName(), entry.getFileName(), model.getId()));
        }
        return list;
    }

    /**
     * The text (UTF-8) of one of the app's assets.
     */
    static String readAsset(String path) {
        try (Scanner scanner = new Scanner(App.getContext().getAssets().open(path), "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            // The assets ship with the app
            throw new IllegalStateException(e);
        }
    }
}
