/*
 * Drives an exam screen: each public method sends one request through the ExamApi model and routes
 * the reply to an ExamView callback. Each method builds the same RxJava chain. The request runs on
 * the io scheduler, the chain is bound to the view's lifecycle, and an ErrorHandleSubscriber built
 * with the shared errorHandler receives the result. Most methods also show the loading indicator
 * before the request and hide it afterwards on the main thread; sendComment and loadExamQuestions
 * leave those callbacks empty. A status of 1 sends the entity, a parsed list or a document number
 * to the view, and most other statuses show the server's info text as a message.
 */
package com.mivivio.android.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mivivio.android.mvp.contract.ExamApi;
import com.mivivio.android.mvp.contract2.ExamView;
import com.mivivio.android.mvp.model.entity.BaseEntity;
import com.mivivio.android.mvp.model.entity.ExamBaseEntity;
import com.mivivio.android.mvp.model.entity.ExamIndexInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter whose model is ExamApi and whose view is ExamView; mModel and mRootView come from
 * BasePresenter.
 */
public class ExamPresenter extends BasePresenter<ExamApi, ExamView> {
    /**
     * Package-private handler passed to every ErrorHandleSubscriber below; stream failures reach
     * it through the subscriber's onError.
     */
    RxErrorHandler errorHandler;
    /**
     * Hands the model and view to BasePresenter, which exposes them as mModel and mRootView.
     */
    public ExamPresenter(ExamApi model, ExamView rootView) {
        super(model, rootView);
    }



    /**
     * Fetches one exam's details by id and passes a successful entity to showEntity with an empty
     * tag.
     */
    public void getExamDetail(String id) {
        // The first subscribeOn, nearest the source, puts the request on the io scheduler. The
        // later subscribeOn(mainThread) only affects the operators between the two, so the
        // doOnSubscribe callback that shows the loader runs on the main thread. observeOn brings
        // results back to the main thread, and doFinally hides the loader after success, error or
        // disposal. bindToLifecycle disposes the chain when the view's lifecycle ends, which also
        // fires doFinally. Every chain in this class uses this order, and moving an operator
        // changes which thread touches the view.
        mModel.getExamDetail(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    // Because of observeOn, onNext runs on the main thread, so handleEntity can
                    // call view methods directly.
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        // Status 1 marks success; for any other value the info object holds the
                        // server's text and is shown through toString.
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity("", baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }


    /**
     * Loads one page of the exam list filtered by keyword. The page is sent as a string, so page 3
     * is sent as "3", and the same page number is passed to showExams with the parsed list.
     */
    public void loadExamList(String tag,int page,String keyword) {
        mModel.getExamList(keyword, page + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            // info arrives as an untyped object, so it is written back to JSON and
                            // re-read as a list of ExamListBean. The anonymous TypeToken subclass
                            // keeps the generic element type, which a plain List class literal
                            // would lose.
                            String json = new Gson().toJson(baseEntity.getInfo());
                            Type type = new TypeToken<List<ExamIndexInfo.ExamListBean>>() {
                            }.getType();

                            List<ExamIndexInfo.ExamListBean> arrayList;
                            // If info is not a JSON array of exam objects, Gson throws
                            // JsonSyntaxException and the catch substitutes an empty list, so
                            // showExams still runs. A null info is written as "null" and read back
                            // as null, so showExams can receive null from this branch.
                            try {
                                arrayList =  new Gson().fromJson(json, type);
                            } catch (JsonSyntaxException e) {
                                arrayList = new ArrayList<>();
                            }
                            mRootView.showExams(page, arrayList);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }


    /**
     * Fetches an exam paper by id. The type argument is not sent; it is only passed to showEntity
     * as the tag, so the view can tell which request an entity answers.
     */
    public void queryExamPaper(String type, String id) {
        mModel.getExam(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity(type, baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }


    /**
     * Posts birthday, exam type, sex and stage id to postGetExam and gives the resulting
     * ExamBaseEntity to showExamInfo.
     */
    public void loadPaperByAge(String birthday, String examType, String sex, String stageId) {
        mModel.postGetExam(birthday, examType, sex, stageId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ExamBaseEntity>(errorHandler) {
                    @Override
                    public void onNext(ExamBaseEntity baseEntity) {
                        handleExamEntity(baseEntity);
                    }

                    private void handleExamEntity(ExamBaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showExamInfo(baseEntity);
                        } else {
                            // A failed status shows no message here. The view instead receives a
                            // newly constructed ExamBaseEntity, so showExamInfo is called on both
                            // branches.
                            ExamBaseEntity entity = new ExamBaseEntity();
                            mRootView.showExamInfo(entity);
                        }
                    }

                });
    }


    /**
     * Posts an answer as a comment built from a key/value map. No loading indicator appears
     * because the doOnSubscribe and doFinally callbacks are empty. instanceId is not put in the
     * map; it only comes back as the showEntity tag on success.
     */
    public void sendComment(String instanceId, String tableName, String tableId, String parentId, String answer, String isFinish, String isOnLoad) {
        // The keys are the field names sent to postComment: isFinish is sent as columnid and
        // isOnLoad as flag. HashMap accepts null values, so a null argument is stored as null
        // rather than rejected.
        HashMap<String, String> map = new HashMap<>();
        map.put("tablename", tableName);
        map.put("tableid", tableId);
        map.put("parentid", parentId);//parentid
        map.put("content", answer); //content
        map.put("columnid", isFinish);//columnid
        map.put("flag", isOnLoad);
        mModel.postComment(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity(instanceId, baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }


    /**
     * Gson turns the whole answer map into one JSON string before posting it with key and
     * isOnLoad; for example, a map holding q1→A is sent as {"q1":"A"}.
     */
    public void submitAnswers(String key, HashMap<String, String> stringStringHashMap, String isOnLoad) {
        mModel.postExamining(key, new Gson().toJson(stringStringHashMap),isOnLoad)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ExamBaseEntity>(errorHandler) {
                    @Override
                    public void onNext(ExamBaseEntity baseEntity) {
                        handleExamEntity(baseEntity);
                    }

                    private void handleExamEntity(ExamBaseEntity baseEntity) {
                        // On success, only the document number from the reply reaches the view,
                        // through showExamError; other statuses show info as a message.
                        if (baseEntity.getStatus() == 1)
                            mRootView.showExamError(baseEntity.getDocNo());
                        else
                            mRootView.showMessage(baseEntity.getInfo().toString());
                    }

                });
    }

    /**
     * Same as submitAnswers, but the request goes through postSendExam with the extra id argument;
     * the reply is handled the same way.
     */
    public void submitAnswersWithId(String key, HashMap<String, String> stringStringHashMap, String isOnLoad, String id) {
        mModel.postSendExam(key, new Gson().toJson(stringStringHashMap), isOnLoad, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ExamBaseEntity>(errorHandler) {
                    @Override
                    public void onNext(ExamBaseEntity baseEntity) {
                        handleExamEntity(baseEntity);
                    }

                    private void handleExamEntity(ExamBaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1)
                            mRootView.showExamError(baseEntity.getDocNo());
                        else
                            mRootView.showMessage(baseEntity.getInfo().toString());
                    }

                });
    }

    /**
     * Posts an exam id to postExamResult and gives the whole ExamBaseEntity to showExamInfo on
     * success.
     */
    public void loadExamResult(String id) {
        mModel.postExamResult(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ExamBaseEntity>(errorHandler) {
                    @Override
                    public void onNext(ExamBaseEntity examBaseEntity) {
                        handleExamEntity(examBaseEntity);
                    }

                    private void handleExamEntity(ExamBaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showExamInfo(baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });

    }


    /**
     * Paged variant of loadExamList. It shows no loading indicator, reports a failed page through
     * showPageError, and hands results to appendExams or refreshExams instead of showExams.
     */
    public void loadExamQuestions(String tag,int page,String keyword) {
        mModel.getExamList(keyword, page + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the error handler report the failure first.
                        // showPageError(page) then tells the view which page failed to load.
                        super.onError(t);
                        mRootView.showPageError(page);
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            String json = new Gson().toJson(baseEntity.getInfo());
                            Type type = new TypeToken<List<ExamIndexInfo.ExamListBean>>() {
                            }.getType();

                            List<ExamIndexInfo.ExamListBean> arrayList;
                            try {
                                arrayList =  new Gson().fromJson(json, type);
                            } catch (JsonSyntaxException e) {
                                arrayList = new ArrayList<>();
                            }
                            // A null or empty list goes to refreshExams instead of appendExams.
                            // For example, a reply whose info is [] parses to size 0 and triggers
                            // refreshExams; a null info or a caught JsonSyntaxException ends up
                            // here too.
                            if(arrayList == null || arrayList.size() == 0){
                                mRootView.refreshExams();
                            }else {
                                mRootView.appendExams(page, arrayList);
                            }
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }


    /**
     * Fetches completion data for an exam id; success goes to showEntity with an empty tag.
     */
    public void loadExamComplete(String id) {
        mModel.getExamComplete(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity("", baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });

    }

    /**
     * Sends keyword to getStageResultCompare and passes a successful entity to showEntity with an
     * empty tag. getExamDetail, loadExamComplete, loadExamTypes and loadExamReport use the same
     * empty tag, so the view cannot tell these replies apart by tag alone.
     */
    public void compareStageResults(String keyword) {
        mModel.getStageResultCompare(keyword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }


                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity("", baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * Calls getPeqsIndex without arguments; success goes to showEntity with an empty tag.
     */
    public void loadExamTypes() {
        mModel.getPeqsIndex()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }

                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity("", baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }

    /**
     * Fetches the exam report without arguments; the reply is handled like the other empty-tag
     * loaders above.
     */
    public void loadExamReport() {
        mModel.getExamReport()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleEntity(baseEntity);
                    }


                    private void handleEntity(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            mRootView.showEntity("", baseEntity);
                        } else {
                            mRootView.showMessage(baseEntity.getInfo().toString());
                        }
                    }

                });
    }

}
