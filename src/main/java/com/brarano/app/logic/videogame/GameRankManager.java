/*
 * Keeps two kinds of video game lists for the app: a paged "换一换" list of games, and ranking lists
 * stored per rank id and gender type. Rank requests go out through RequestManager with this object
 * as the callback. Replies of every kind pass through onAsynThread to onMainThread. There, code
 * 134 updates the paged list and code 172 updates the matching RankList. A VideoGameListEvent is
 * then posted on EventBus. findGame looks through the paged list first and then each rank list.
 * The gender for rank lookups comes from VideoGameManager's current video info and falls back to
 * 2.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.BlockManager;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.video.RankProtocol;
import com.brarano.app.logic.protocol.video.RefreshVideoProtocol;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.ArrayUtil;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频游戏列表管理器
 * 包含：换一换的类型、排行榜的类型（多个）、及其对应的游戏列表分页等等。
 */
public class GameRankManager extends BaseLogic{
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static GameRankManager instance = new GameRankManager();

	private ArrayList<GameInfo> games; // “换一换”类型的游戏列表

	private boolean refreshing;
	private boolean loadingMore;
	private boolean hasMore;
	private int page;
	private int type;

	/**
	 * Keys look like "rankid_genderType". The map is a LinkedHashMap, so findGame walks the rank
	 * lists in the order they were first requested. The map itself is created lazily in
	 * getRankList.
	 */
	private Map<String, RankList> rankLists;

	public static class VideoGameListEvent extends BaseEvent{

	}

	private GameRankManager() {
		this.refreshing = false;
		this.loadingMore = false;
		this.hasMore = false;
		this.page = 0;
		this.type = 0;
	}

	public static GameRankManager getInstance() {
		return instance;
	}

	/**
	 * 查找游戏
	 * @param gameid  游戏id
	 * @return        找到的视频游戏，没找到则返回null
	 */
	public GameInfo findGame(String gameid) {
		GameInfo gameInfo = null;
		// An empty or null id returns null without searching. Otherwise the first match wins, and
		// the paged list is checked before any rank list.
		if(!StringUtils.isEmpty(gameid)) {
			if(games != null && games.size() > 0) {   // “换一换”同类型列表
				for(GameInfo game : games) {
					if(StringUtils.isEmpty(game.getGameId())) {
						continue;
					}

					if(gameid.equals(game.getGameId())) {
						gameInfo = game;
						break;
					}
				}
			}

			// Rank lists are searched only when the paged list held no match.
			if(gameInfo == null && rankLists != null && rankLists.size() > 0) {  // 排行榜游戏
				for(Map.Entry<String, RankList> item : rankLists.entrySet()) {
					if(item.getValue() != null) {
						gameInfo = item.getValue().findGame(gameid);
						if(gameInfo != null) {
							break;
						}
					}
				}
			}
		}

		return gameInfo;
	}

	public ArrayList<GameInfo> getGames() {
		return games;
	}

	@Override
	public void onAsynThread(Message event) {
		sendToMainThread(event);
	}

	@Override
	public void onMainThread(Message event) {
		// Messages without a data Bundle are dropped, and no event is posted for them.
		if(event == null || event.getData() == null) {
			return;
		}

		VideoGameListEvent events = new VideoGameListEvent();
		Bundle bundle = event.getData();
		// A result of 0 means success. Bundle.getInt returns 0 when the key is missing, so a reply
		// without "result" counts as a success.
		int result = bundle.getInt("result");
		events.setWhat(event.what);

		switch (event.what) {
		case 134:                           { //换一换
			RefreshVideoProtocol.Request req = (RefreshVideoProtocol.Request)bundle.getSerializable("req");
			RefreshVideoProtocol.Response resp = (RefreshVideoProtocol.Response)bundle.getSerializable("resp");
			// A reply that lacks its request or response is treated as a failure (result 1).
			if(req == null || resp == null) {
				result = 1;
			}

			// A reply for a type other than the stored one is dropped entirely. No event is posted
			// for it, so listeners never see it.
			if(req != null && req.getType() != type) { //与当前的列表分类不一致，则不更新列表数据
				return;
			}

			if(result == 0) {
				// Page 1 is a refresh and clears the list; later pages append. Example: page 1
				// brings 10 games and page 2 brings 8, leaving 18 in games and page at 2.
				if(req.getPage() == 1) {
					refreshing = false;
				}else{
					loadingMore = false;
				}

				this.hasMore = resp.hasMore();
				this.page = req.getPage();

				if(games == null) {
					games = new ArrayList<GameInfo>();
				}
				if(req.getPage() == 1){
					games.clear();
				}
				if(!ArrayUtil.isEmpty(resp.getData())) {
					// Arrays.asList only wraps the array; addAll then copies the elements into
					// games.
					List<GameInfo> temp = Arrays.asList(resp.getData());
					games.addAll(temp);
				}

			}
			break;
		}

		case 172:                                   {  //排行榜

			RankProtocol.Request req = (RankProtocol.Request) bundle.getSerializable("req");
			if(req == null) {
				return;
			}
			// create is false here, so a reply with no RankList for that rank id and gender is
			// dropped without an event.
			RankList rankList = getRankList(req.getRankid(), req.getGenderType(), false);
			if(rankList == null) {
				return;
			}

			boolean isFirstPage = req.getPage() == 1;
			// Both flags are cleared even when resp is null, so a failed reply never blocks the
			// next requestRank.
			rankList.setLoading(false);
			rankList.setLoadingMore(false);
			// Stays false when resp is null, which stops loadMoreRank for this list until a
			// refresh succeeds.
			boolean hasMore = false;
			RankProtocol.Response resp = (RankProtocol.Response) bundle.getSerializable("resp");
			if(resp != null) {
				hasMore = resp.hasMore();
				rankList.setPage(req.getPage());

				// Page 1 replaces the host list and later pages append to it. If page 1 comes back
				// empty, the old host games stay in place. The user list below follows the same
				// rule.
				if(resp.getHostList() != null && resp.getHostList().size() > 0) {
					if(!isFirstPage) {
						rankList.addHostGames(resp.getHostList());
					}else{
						rankList.setHostGames(resp.getHostList());
					}
				}
				if(resp.getUserList() != null && resp.getUserList().size() > 0) {
					if(!isFirstPage) {
						rankList.addUserGames(resp.getUserList());
					}else{
						rankList.setUserGames(resp.getUserList());
					}
				}

			}
			rankList.setHasMore(hasMore);

			break;

		}
		}

		// An event is posted for both codes, and also for any other code, which changes no state.
		events.setResult(result);
		EventBus.getDefault().post(events);
	}

	/**
	 * Builds the key from both values, e.g. rankid 3 and gender 1 give "3_1". A new RankList is
	 * made and stored only when create is true; otherwise a missing entry yields null.
	 */
	private RankList getRankList(int rankid, int genderType ,boolean create) {

		if(this.rankLists == null) {
			this.rankLists = new LinkedHashMap<String, RankList>();
		}

		String key = rankid + "_" + genderType;  // 键：排行榜id_性别类型
		RankList rankList = this.rankLists.get(key);
		if(rankList == null && create) {
			rankList = new RankList(rankid, genderType);
			this.rankLists.put(key, rankList);
		}

		return rankList;
	}

	private int getGenderType() {
		// This default is used when VideoGameManager has no current video info.
		int gender = 2;
		GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();
		if(gameInfo != null) {
			gender = gameInfo.getGender();
		}

		return gender;
	}

	/**
	 * Sends at most one request at a time per list: it returns early while the list is refreshing
	 * or loading more. A refresh asks for page 1. Loading more asks for the next page, e.g. after
	 * page 2 it asks for page 3. The reply is applied in the 172 branch of onMainThread.
	 */
	private void requestRank(int rankid, boolean moreData) {
		int gender = getGenderType();
		RankList rankList = getRankList(rankid, gender, true);
		if(rankList == null || rankList.isLoading() || rankList.isLoadingMore()) {
			return;
		}

		int curPage = 1;
		if(moreData) {
			curPage = rankList.getPage() + 1;
			rankList.setLoadingMore(true);
		}else{
			rankList.setLoading(true);
		}

		RankProtocol.Request req = new RankProtocol.Request();
		req.setGenderType(gender);
		req.setPage(curPage);
		req.setRankid(rankid);
		RequestManager.getInstance().request(req, this);
	}

	public void refreshRank(int rankid) {
		requestRank(rankid, false);
	}

	public void loadMoreRank(int rankid) {
		// Does nothing unless the last reply for this list reported more pages. A new list starts
		// with hasMore false.
		if(hasMoreRank(rankid)) {
			requestRank(rankid, true);
		}
	}

	public boolean hasMoreRank(int rankid) {
		// Reads use the current gender, so after a gender change these getters look at a different
		// list, or at none.
		RankList rankList = getRankList(rankid, getGenderType(), false);
		return rankList != null ? rankList.hasMore() : false;
	}

	public List<GameInfo> getRankGames(int rankid) {
		RankList rankList = getRankList(rankid, getGenderType(), false);
		if(rankList != null) {
			// Returns the RankList's shared merged list, which is rebuilt on every call.
			return rankList.getAllGames();
		}

		return null;
	}

	public int getRankGameCount(int rankid) {
		RankList rankList = getRankList(rankid, getGenderType(), false);
		// Counts host games only; user games are left out.
		return rankList != null && rankList.getHostGames() != null ? rankList.getHostGames().size() : 0;
	}


	/**
	 * Paging state, busy flags and two game lists for a single rank id and gender pair.
	 */
	public static class RankList{
		private int rankId;
		private int genderType;
		private int page;
		private boolean loading;
		private boolean loadingMore;
		private boolean hasMore;
		private List<GameInfo> hostGames;
		private List<GameInfo> userGames;
		private List<GameInfo> mergedGames;


		public RankList(int rankid, int genderType) {
			// Starts at 1, though the first refresh asks for page 1 no matter what page holds.
			this.page = 1;
			this.loading = false;
			this.loadingMore = false;
			this.hasMore = false;
			this.rankId = rankid;
			this.genderType = genderType;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public boolean isLoading() {
			return loading;
		}

		public void setLoading(boolean loading) {
			this.loading = loading;
		}

		public boolean isLoadingMore() {
			return loadingMore;
		}

		public void setLoadingMore(boolean loadingMore) {
			this.loadingMore = loadingMore;
		}

		public boolean hasMore() {
			return hasMore;
		}

		public void setHasMore(boolean hasMore) {
			this.hasMore = hasMore;
		}

		public List<GameInfo> getHostGames() {
			return hostGames;
		}

		/**
		 * 将出现在屏蔽列表中的游戏排除掉
		 */
		private List<GameInfo> removeBlocked(List<GameInfo> list){
			// Filters the given list in place and returns that same list. It is returned unchanged
			// when the block list or the input is null or empty. For each blocked game, the inner
			// break collects at most one matching entry, and the collected entries are then
			// removed with removeAll.
			ArrayList<GameInfo> block = BlockManager.getInstance().getBlockList();
			if(null == block || block.size()==0 || null == list || list.size()==0 ){
				return list;
			}
			ArrayList<GameInfo> blockedGames = new ArrayList<GameInfo>();
			for(int j= 0 ;j<block.size(); j++){
				GameInfo blockInfo = block.get(j);
				for(int i =0; i<list.size(); i++ ){
					GameInfo info = list.get(i);
					if(blockInfo.getGameId().equals(info.getGameId())){
						blockedGames.add(info);
						break;
					}
				}
			}
			list.removeAll(blockedGames);
			return list;
		}


		public void setHostGames(List<GameInfo> list) {
			// Keeps a reference to the filtered list that was passed in, so later addHostGames
			// calls append to that same list object.
			this.hostGames = removeBlocked(list);
		}

		public void addHostGames(List<GameInfo> list) {
			if(list != null && list.size() > 0) {
				// With no host list yet, the first batch is stored as the list itself rather than
				// appended.
				if(hostGames == null) {
					setHostGames(list);
				}else{
					hostGames.addAll(removeBlocked(list));
				}
			}
		}

		public void setUserGames(List<GameInfo> list) {
			userGames = removeBlocked(list);
		}

		public void addUserGames(List<GameInfo> list) {
			if(list != null && list.size() > 0) {
				if(userGames == null) {
					setUserGames(list);
				}else{
					userGames.addAll(removeBlocked(list));
				}
			}
		}


		public List<GameInfo> getAllGames() {
			// Host games come first, then user games. Callers share this one list, and the next
			// call clears and refills it.
			if(mergedGames == null) {
				mergedGames = new ArrayList<GameInfo>();
			}
			mergedGames.clear();

			if(hostGames != null && hostGames.size() > 0) {
				mergedGames.addAll(hostGames);
			}
			if(userGames != null && userGames.size() > 0) {
				mergedGames.addAll(userGames);
			}

			return mergedGames;
		}

		public GameInfo findGame(String gameid) {
			GameInfo gameInfo = findGameIn(hostGames, gameid);
			if(gameInfo == null) {
				gameInfo = findGameIn(userGames, gameid);
			}
			return gameInfo;
		}

		/**
		 * gameid must be non-null, since equals is called on it; the manager's findGame checks
		 * this before calling. The first entry with a matching id is returned.
		 */
		private GameInfo findGameIn(List<GameInfo> list ,String gameid) {
			GameInfo gameInfo = null;
			if(list != null && list.size() > 0) {
				for(GameInfo g : list) {
					if(gameid.equals(g.getGameId())) {
						gameInfo = g;
						break;
					}
				}
			}
			return gameInfo;
		}

	}
}
