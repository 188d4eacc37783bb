package com.lorlanex.android.tiku.data;

import com.lorlanex.android.tiku.data.response.ChapterListRes;
import com.lorlanex.android.tiku.data.response.ErrorQuestionRes;
import com.lorlanex.android.tiku.data.response.KnowledgeListRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** The question-bank server. */
public interface ITikuApi {

    /** The chapters of a course and tech, with their question and wrong-question counts. */
    @GET("api/v1/chapter/list")
    Observable<ChapterListRes> getChapterList(@Query("course_id") long courseId, @Query("tech_id") long techId,
                                              @Query("mode") long mode, @Query("token") String token);

    /** Ids of the wrong questions of a box under chapters (objType 1) or knowledge points (objType 2). */
    @GET("api/v1/wrong/question_ids")
    Observable<ErrorQuestionRes> getErrorQuestion(@Query("token") String token, @Query("subject_id") long subjectId,
                                                  @Query("box_id") long boxId, @Query("obj_type") int objType,
                                                  @Query("obj_ids") String objIds, @Query("from") int from,
                                                  @Query("rows") int rows);

    /** Knowledge points under a chapter, counted in a box (type 1 wrong questions, 3 destroyed ones). */
    @GET("api/v1/knowledge/list")
    Observable<KnowledgeListRes> getKnowledgeByChapterIds(@Query("box_id") long boxId, @Query("tech_id") long techId,
                                                          @Query("type") long type, @Query("token") String token,
                                                          @Query("chapter_id") long chapterId);
}
